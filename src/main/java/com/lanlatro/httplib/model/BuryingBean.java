/*
 * Returns a token and a number as strings inside data, beside BaseBean's code and msg. getData()
 * is null until data is filled.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 埋点接口的返回（令牌、汇率）
 */
public class BuryingBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String number;

        public String getToken() {
            return token;
        }

        public String getNumber() {
            return number;
        }
    }
}
