/*
 * Serves article lists and details in one shape. data holds string counters, one featured TopBean
 * and a list of ListBean entries, each with an id, url, title, synopsis and cover.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 资讯列表与详情
 */
public class KnowledgeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A string, so callers test it as text rather than as a boolean.
         */
        private String is_click;
        /**
         * Counts arrive as strings and must be parsed before they can be incremented or compared.
         */
        private String read_num;
        private String click_num;
        private TopBean top;
        private List<ListBean> list;

        public String getIs_click() {
            return is_click;
        }

        public String getRead_num() {
            return read_num;
        }

        public String getClick_num() {
            return click_num;
        }

        public TopBean getTop() {
            return top;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Has the same fields as ListBean but is a separate type. A top article therefore cannot
         * be passed where a ListBean is expected without copying it.
         */
        public static class TopBean {

            private String id;
            private String url;
            private String title;
            private String synopsis;
            private String cover;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getCover() {
                return cover;
            }
        }

        /**
         * List entries. The getters are ordered differently from TopBean's but return the same
         * five fields.
         */
        public static class ListBean {

            private String id;
            private String url;
            private String cover;
            private String title;
            private String synopsis;

            public String getCover() {
                return cover;
            }

            public String getTitle() {
                return title;
            }

            public String getSynopsis() {
                return synopsis;
            }

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
