/*
 * Holds one page of normal recycling orders as read from a response: page counters at the top, and
 * under data a list of orders, each carrying its own list of item details. Every class exposes
 * only getters, so after reading, the object is not changed through its own API. Missing primitive
 * fields read as 0, and missing objects, strings and lists read as null.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 普通回收订单列表
 */
public class NormalWasteOrderListBean extends BaseBean {

    private int totalPage;
    /**
     * Boxed, unlike totalPage, so a missing value stays null; unboxing it, as in int p =
     * getCurrPage(), then throws NullPointerException.
     */
    private Integer currPage;
    /**
     * Null when the response has no data object, so check it before calling getList().
     */
    private DataBean data;

    public int getTotalPage() {
        return totalPage;
    }

    public Integer getCurrPage() {
        return currPage;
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

            private String icon;
            private int status;
            /**
             * The three timestamps are long and read as 0 when absent, which a caller cannot tell
             * apart from a 0 that was actually sent.
             */
            private long updated_at;
            private long created_at;
            /**
             * Each order's item lines; may be null or empty, so guard before indexing.
             */
            private List<DetailsBean> details;
            private String actual_amount;
            private long customer_read_at;
            private String round;
            private String recycling_name;
            private String recycling_phone;
            private String second_name;
            private String block_name;
            private String serial;

            public String getIcon() {
                return icon;
            }

            public int getStatus() {
                return status;
            }

            public long getUpdated_at() {
                return updated_at;
            }

            public long getCreated_at() {
                return created_at;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public String getActual_amount() {
                return actual_amount;
            }

            public long getCustomer_read_at() {
                return customer_read_at;
            }

            public String getRound() {
                return round;
            }

            public String getRecycling_name() {
                return recycling_name;
            }

            public String getRecycling_phone() {
                return recycling_phone;
            }

            public String getSecond_name() {
                return second_name;
            }

            public String getBlock_name() {
                return block_name;
            }

            public String getSerial() {
                return serial;
            }

            public static class DetailsBean {

                private String second_name;

                public String getSecond_name() {
                    return second_name;
                }
            }
        }
    }
}
