/*
 * Read-only reminders of one day from a server reply: id, title, remind time, blessing words and
 * action id per entry, all strings.
 */
package com.dalverio.jason.irobot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 某天的提醒
 */
public class onedayreminds {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Unlike the wrapper, each entry is Serializable, so a single reminder can be passed between
     * screens in an Intent.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String remindTime;
        private String blessingWords;
        private String actionId;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRemindTime() {
            return remindTime;
        }

        public String getBlessingWords() {
            return blessingWords;
        }

        public String getActionId() {
            return actionId;
        }
    }
}
