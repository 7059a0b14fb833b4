/*
 * Pages the user's messages. The total page count sits at the top level beside code and msg.
 * data.list holds rows with a title, content, creation time and read flag.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 消息列表
 */
public class MessageListBean extends BaseBean {

    /**
     * Lives at the top level, not inside data, so read it with getTotalPage() on the bean itself.
     */
    private int totalPage;
    private DataBean data;

    public int getTotalPage() {
        return totalPage;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String content;
            private String created_at;
            /**
             * An int flag that reads 0 if never assigned.
             */
            private int is_read;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getIs_read() {
                return is_read;
            }
        }
    }
}
