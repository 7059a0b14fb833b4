/*
 * Lists the banks a card can be bound to, under data.list. Each entry carries an id, name and
 * icon, plus a selected flag that the app sets itself.
 */
package com.lanlatro.httplib.model;

import java.io.Serializable;
import java.util.List;

/**
 * desc   : 可绑定的银行列表
 */
public class BankListBean extends BaseBean {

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
         * Serializable, so a chosen bank can travel in an Intent or Bundle. Its fields are strings
         * and a boolean, all of which serialize.
         */
        public static class ListBean implements Serializable {

            private String id;
            private String name;
            private String icon;
            /**
             * Defaults to false, and setSelected is its only writer in this class.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
