/*
 * Describes one normal recycling order. DataBean holds the order total, the order's status, serial
 * and flow, the collector and station, and a list of scrap lines with weight, price and amount.
 * Every class has a getter and a setter for each field, so the tree can be built or edited one
 * level at a time through data, order_info, recycling_user_info and scrap_info.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 普通回收订单详情 (parsed by fastjson in ZHStringCallback, which fills the fields through the setters)
 */
public class NormalWasteOrderInfoBean extends BaseBean {

    /**
     * Null until setData assigns it, so getData() returns null before then.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole data tree at once, order, collector and scrap lines together.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The order total is a string, so comparing it with the scrap lines' amounts needs both
         * parsed first.
         */
        private String amount;
        private OrderInfoBean order_info;
        private RecyclingUserInfoBean recycling_user_info;
        /**
         * Null when never set, so code that lists or sums the scrap lines must check it first.
         */
        private List<ScrapInfoBean> scrap_info;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public void setOrder_info(OrderInfoBean order_info) {
            this.order_info = order_info;
        }

        public RecyclingUserInfoBean getRecycling_user_info() {
            return recycling_user_info;
        }

        public void setRecycling_user_info(RecyclingUserInfoBean recycling_user_info) {
            this.recycling_user_info = recycling_user_info;
        }

        public List<ScrapInfoBean> getScrap_info() {
            return scrap_info;
        }

        public void setScrap_info(List<ScrapInfoBean> scrap_info) {
            this.scrap_info = scrap_info;
        }

        /**
         * status is an int that reads 0 when never assigned, while serial and flow are strings.
         */
        public static class OrderInfoBean {

            private int status;
            private String serial;
            private String flow;
            /**
             * Both times are longs, unlike the string dates in the other beans, so they must be
             * converted before display. This class does not fix their unit.
             */
            private long created_at;
            private long updated_at;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSerial() {
                return serial;
            }

            public void setSerial(String serial) {
                this.serial = serial;
            }

            public String getFlow() {
                return flow;
            }

            public void setFlow(String flow) {
                this.flow = flow;
            }

            public long getCreated_at() {
                return created_at;
            }

            public void setCreated_at(long created_at) {
                this.created_at = created_at;
            }

            public long getUpdated_at() {
                return updated_at;
            }

            public void setUpdated_at(long updated_at) {
                this.updated_at = updated_at;
            }
        }

        /**
         * Who collects the order and at which station. All four fields are strings with setters.
         */
        public static class RecyclingUserInfoBean {

            private String name;
            private String phone;
            private String station_name;
            private String station_address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getStation_name() {
                return station_name;
            }

            public void setStation_name(String station_name) {
                this.station_name = station_name;
            }

            public String getStation_address() {
                return station_address;
            }

            public void setStation_address(String station_address) {
                this.station_address = station_address;
            }
        }

        /**
         * One scrap line: an icon, a second-level name, then weight, price and amount, all
         * strings. Nothing in this class ties amount to weight and price.
         */
        public static class ScrapInfoBean {

            private String icon;
            private String second_name;
            private String weight;
            private String price;
            private String amount;

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getSecond_name() {
                return second_name;
            }

            public void setSecond_name(String second_name) {
                this.second_name = second_name;
            }

            public String getWeight() {
                return weight;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }
        }
    }
}
