/*
 * Returns short tips under data.list, each a single content string, beside BaseBean's code and
 * msg.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 小知识列表
 */
public class LittleKnowledgeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null until it is filled, so callers must check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
