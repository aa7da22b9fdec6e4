/*
 * Holds one growing-tree post as five plain strings: publish time, user image, user name,
 * published image and published text, each with a getter and a setter. Nothing is validated, so a
 * field that is never set stays null. The tree adapter reads only the user name and the published
 * text.
 */
package com.dalverio.jason.irobot.main.growingTree.bean;

public class GrowingTreeInfo {

    private String pulishedTime;
    private String userImg;
    private String userName;
    private String pulishedImg;
    private String pulishedContent;

    public String getPulishedTime() {
        return pulishedTime;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getPulishedImg() {
        return pulishedImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getPulishedContent() {
        return pulishedContent;
    }

    public void setPulishedTime(String pulishedTime) {
        this.pulishedTime = pulishedTime;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPulishedImg(String pulishedImg) {
        this.pulishedImg = pulishedImg;
    }

    public void setPulishedContent(String pulishedContent) {
        this.pulishedContent = pulishedContent;
    }
}
