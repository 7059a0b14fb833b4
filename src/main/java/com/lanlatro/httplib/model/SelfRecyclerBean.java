/*
 * Holds one page of self-service recycling orders: data gives the current page, the total page
 * count and the order rows. The two page counters are ints and everything in a row is text. A
 * fresh bean is usable before any response arrives, because data is built eagerly.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 自助回收订单列表
 */
public class SelfRecyclerBean extends BaseBean {

    // Starts non-null: OrderFragment reads getData().getPage() of its initial empty bean.
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A fresh DataBean has page 0, total_page 0 and list null, so new
         * SelfRecyclerBean().getData().getList() returns null; callers must guard the list even
         * when getPage() works.
         */
        private int page;
        private int total_page;
        private List<ListBean> list;

        public int getPage() {
            return page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String serial;
            /**
             * Status values are strings, so compare them with equals rather than as numbers.
             */
            private String modifyStatus;
            private String createdAt;
            private String categoryName;
            private String actualWeight;
            private String block;
            private String actualAmount;
            private String status;

            public String getSerial() {
                return serial;
            }

            public String getModifyStatus() {
                return modifyStatus;
            }

            public String getCreatedAt() {
                return createdAt;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getActualWeight() {
                return actualWeight;
            }

            public String getBlock() {
                return block;
            }

            public String getActualAmount() {
                return actualAmount;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
