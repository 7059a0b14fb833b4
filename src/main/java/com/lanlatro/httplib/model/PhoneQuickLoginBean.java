/*
 * Holds the profile returned after a phone-number login: block id, block name and an
 * authentication status, all read as strings. data is null if missing, and authentication_status
 * is text, so compare it with equals.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 用户信息（手机号登录返回的用户资料）
 */
public class PhoneQuickLoginBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String block_id;
        private String block_name;
        private String authentication_status;

        public String getBlock_id() {
            return block_id;
        }

        public String getBlock_name() {
            return block_name;
        }

        public String getAuthentication_status() {
            return authentication_status;
        }
    }
}
