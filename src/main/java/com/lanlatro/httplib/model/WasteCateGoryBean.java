/*
 * Holds the sub-categories of a waste category as a list of id and name pairs under data, which is
 * null when absent.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 垃圾分类的子分类
 */
public class WasteCateGoryBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Unlike the neighbouring row types, this one has setters, so id and name can be changed
         * after reading. The change shows through every reference to the same row object.
         */
        public static class ListBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
