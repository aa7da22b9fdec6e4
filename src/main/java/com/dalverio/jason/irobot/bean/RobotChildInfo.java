/*
 * Read-only profile of the robot's child owner from a server reply: full name, gender, birthday
 * and role type.
 */
package com.dalverio.jason.irobot.bean;

/**
 * 机器人主人（儿童）信息
 */
public class RobotChildInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String fullName;
        private String gender;
        /**
         * Kept as the string received; no date parsing happens here.
         */
        private String birthday;
        private String roleType;

        public String getFullName() {
            return fullName;
        }

        public String getGender() {
            return gender;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getRoleType() {
            return roleType;
        }
    }
}
