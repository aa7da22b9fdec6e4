/*
 * Resource list of one category from a server reply: data holds content entries that expose only a
 * source name.
 */
package com.dalverio.jason.irobot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 某分类下的资源列表
 */
public class deteilMusicSrc implements Serializable {
    /**
     * The wrapper and both nested classes implement Serializable, which Java serialization needs
     * to write the whole object as one graph.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public static class ContentBean implements Serializable {
            private String sourceName;

            public String getSourceName() {
                return sourceName;
            }
        }
    }
}
