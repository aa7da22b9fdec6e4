/*
 * Read-only shape of one habit-table reply: data holds a list of content entries, each with an id,
 * text and time kept as strings.
 */
package com.dalverio.jason.irobot.bean;

import java.util.List;

/**
 * 一个惯例表及其内容
 */
public class ConventionBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Stays null, not empty, when nothing fills it.
         */
        private List<ConventionContentListVosBean> conventionContentListVos;

        public List<ConventionContentListVosBean> getConventionContentListVos() {
            return conventionContentListVos;
        }

        public static class ConventionContentListVosBean {
            private String contentId;
            private String content;
            private String time;

            public String getContentId() {
                return contentId;
            }

            public String getContent() {
                return content;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
