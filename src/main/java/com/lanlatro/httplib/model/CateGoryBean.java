/*
 * Builds a three-level category tree under data.list. Each ListBean has a name, an icon and a
 * child list. Each ChildBean has a name and a children list. Each ChildrenBean has a name and an
 * icon.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 回收宝典的分类
 */
public class CateGoryBean extends BaseBean {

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
         * Top level of the tree. Reach the leaves through getChild() and then getChildren(),
         * checking each list for null on the way.
         */
        public static class ListBean {

            private String name;
            private String icon;
            private List<ChildBean> child;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            /**
             * The middle level has a name but no icon, unlike the levels above and below it.
             */
            public static class ChildBean {

                private String name;
                private List<ChildrenBean> children;

                public String getName() {
                    return name;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                /**
                 * Leaf entries, each with its own icon.
                 */
                public static class ChildrenBean {

                    private String name;
                    private String icon;

                    public String getName() {
                        return name;
                    }

                    public String getIcon() {
                        return icon;
                    }
                }
            }
        }
    }
}
