/*
 * Reports an int pay_password flag in data, beside BaseBean's code and msg.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 是否设置了支付密码
 */
public class DefaultResponse extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * A primitive, so it reads 0 when never assigned.
         */
        private int pay_password;

        public int getPay_password() {
            return pay_password;
        }
    }
}
