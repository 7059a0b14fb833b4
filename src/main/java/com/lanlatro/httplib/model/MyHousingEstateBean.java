/*
 * Pages the user's housing estates. totalPage sits on the bean itself beside code and msg, and
 * data.list holds each estate's block id, name and address.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 我的小区列表
 */
public class MyHousingEstateBean extends BaseBean {

    /**
     * Read from the top level, as in MessageListBean, not from data.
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

        /**
         * Rows have getters only, so nothing in this class changes them after they are filled.
         */
        public static class ListBean {

            private String block_id;
            private String block_name;
            private String block_address;

            public String getBlock_id() {
                return block_id;
            }

            public String getBlock_name() {
                return block_name;
            }

            public String getBlock_address() {
                return block_address;
            }
        }
    }
}
