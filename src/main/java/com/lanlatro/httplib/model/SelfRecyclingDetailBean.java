/*
 * Holds one self-service recycling order: its header fields under data, plus orderList with the
 * per-item lines. Every value, weights and money included, is kept as a string, so any sum or
 * comparison needs parsing first. data and orderList are null when the response omits them.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 自助回收订单详情
 */
public class SelfRecyclingDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String status;
        private String updatedAt;
        private String block;
        private String recyclingName;
        /**
         * Order-level weight and amount, as sent. They are not computed from orderList here, so
         * they need not equal the sum of its lines.
         */
        private String actualWeight;
        private String actualAmount;
        private String address;
        private String serial;
        private String createdAt;
        private String recyclingPhone;
        private List<ListBean> orderList;

        public String getStatus() {
            return status;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String getBlock() {
            return block;
        }

        public String getRecyclingName() {
            return recyclingName;
        }

        public String getActualWeight() {
            return actualWeight;
        }

        public String getActualAmount() {
            return actualAmount;
        }

        public String getAddress() {
            return address;
        }

        public String getSerial() {
            return serial;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getRecyclingPhone() {
            return recyclingPhone;
        }

        public List<ListBean> getOrderList() {
            return orderList;
        }

        /**
         * One item line. price, weight and amount are independent strings, so a caller that
         * recomputes amount from price and weight must parse both and handle null.
         */
        public static class ListBean {

            private String secondName;
            private String price;
            private String weight;
            private String amount;
            private String content;

            public String getSecondName() {
                return secondName;
            }

            public String getPrice() {
                return price;
            }

            public String getWeight() {
                return weight;
            }

            public String getAmount() {
                return amount;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
