package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 普通回收订单详情
 */
public class NormalWasteOrderInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String amount;
        private OrderInfoBean order_info;
        private RecyclingUserInfoBean recycling_user_info;
        private List<ScrapInfoBean> scrap_info;

        public String getAmount() {
            return amount;
        }

        public OrderInfoBean getOrder_info() {
            return order_info;
        }

        public RecyclingUserInfoBean getRecycling_user_info() {
            return recycling_user_info;
        }

        public List<ScrapInfoBean> getScrap_info() {
            return scrap_info;
        }

        public static class OrderInfoBean {

            private int status;
            private String serial;
            private String flow;
            private long created_at;
            private long updated_at;

            public int getStatus() {
                return status;
            }

            public String getSerial() {
                return serial;
            }

            public String getFlow() {
                return flow;
            }

            public long getCreated_at() {
                return created_at;
            }

            public long getUpdated_at() {
                return updated_at;
            }
        }

        public static class RecyclingUserInfoBean {

            private String name;
            private String phone;
            private String station_name;
            private String station_address;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getStation_name() {
                return station_name;
            }

            public String getStation_address() {
                return station_address;
            }
        }

        public static class ScrapInfoBean {

            private String icon;
            private String second_name;
            private String weight;
            private String price;
            private String amount;

            public String getIcon() {
                return icon;
            }

            public String getSecond_name() {
                return second_name;
            }

            public String getWeight() {
                return weight;
            }

            public String getPrice() {
                return price;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
