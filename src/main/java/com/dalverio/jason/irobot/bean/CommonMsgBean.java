/*
 * Read-only status code and message of a server reply, filled only through its private fields.
 */
package com.dalverio.jason.irobot.bean;

/**
 * 通用返回信息
 */
public class CommonMsgBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
