/*
 * Wraps one paramsStr string used for Alipay authorization or binding; data is null when the
 * response omits it.
 */
package com.lanlatro.httplib.model.splash;

import com.lanlatro.httplib.model.BaseBean;

/**
 * desc   : 支付宝授权/绑定的参数
 */
public class AliBindBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String paramsStr;

        public String getParamsStr() {
            return paramsStr;
        }
    }
}
