/*
 * Read-only list of audio resource types from a server reply, each entry carrying id, pid, a type
 * name and a picture URL.
 */
package com.dalverio.jason.irobot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 所有资源类型（音频及其分类）
 */
public class allAduiosrc {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the entries are Serializable, so a single entry can go into an Intent extra but the
     * wrapper cannot.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String pid;
        private String sourceTypeName;
        private String picurl;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getSourceTypeName() {
            return sourceTypeName;
        }

        public String getPicurl() {
            return picurl;
        }
    }
}
