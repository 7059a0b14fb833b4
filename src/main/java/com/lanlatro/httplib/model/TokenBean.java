/*
 * Wraps the single url_token string returned under data; data is null if the response omits it.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 免登录令牌
 */
public class TokenBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String url_token;

        public String getUrl_token() {
            return url_token;
        }
    }
}
