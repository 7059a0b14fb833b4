/*
 * Maps the raw push message down to its extra object with two strings, redirectCode and
 * orderSerial; extra is null when absent. Unlike most beans here, it does not extend BaseBean.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 友盟推送消息的原始JSON
 */
public class PushRootJson {

    private ExtraBean extra;

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean {

        private String redirectCode;
        private String orderSerial;

        public String getRedirectCode() {
            return redirectCode;
        }

        public String getOrderSerial() {
            return orderSerial;
        }
    }
}
