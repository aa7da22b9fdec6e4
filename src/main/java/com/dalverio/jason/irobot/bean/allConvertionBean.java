/*
 * Read-only list of habit tables from a server reply, with an id, name, weeks string, robot MAC
 * and enabled flag per table.
 */
package com.dalverio.jason.irobot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 所有惯例表
 */
public class allConvertionBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String cid;
        private String conventionName;
        private String weeks;
        private String mac;
        private int isEnable;

        public String getCid() {
            return cid;
        }

        public String getConventionName() {
            return conventionName;
        }

        public String getWeeks() {
            return weeks;
        }

        public String getMac() {
            return mac;
        }

        public int getIsEnable() {
            return isEnable;
        }

        /**
         * isEnable is the only field with a setter, so a table's enabled flag can be changed
         * locally after parsing.
         */
        public void setIsEnable(int isEnable) {
            this.isEnable = isEnable;
        }
    }
}
