/*
 * One envelope shared by the large-item order list, detail and payment answers. DataBean carries
 * paging fields and a list, one order's serial and date, and the payment parameters. Any field an
 * answer does not fill stays null, or 0 for the ints.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 大件上门订单（列表、详情、支付）
 */
public class LargeOrderBean extends BaseBean {

    // Starts non-null: OrderFragment reads getData().getPage() of its initial empty bean.
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    /**
     * On the initial empty bean, getPage() and getTotal_page() both return 0 and getList() returns
     * null, so list code must check for null before iterating.
     */
    public static class DataBean {

        private int page;
        private int total_page;
        private List<ListBean> list;
        // one order (detail), and what a third-party pay answers: Alipay's order string, WeChat's pay request
        private String serial, appointment_date, order_info;
        private String appid, partnerid, prepayid, noncestr, timestamp, sign;

        public String getSerial() { return serial; }
        public String getAppointment_date() { return appointment_date; }
        public String getOrder_info() { return order_info; }
        public String getAppid() { return appid; }
        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getSign() { return sign; }

        public int getPage() {
            return page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * List rows carry only a serial.
         */
        public static class ListBean {

            private String serial;

            public String getSerial() {
                return serial;
            }
        }
    }
}
