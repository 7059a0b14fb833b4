/*
 * Models the response to the login verification-code request: a BaseBean with a data object
 * carrying the code as a string.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 登录发送验证码的bean
 */
public class VerificationCodeBean extends BaseBean{

    /**
     * data : {"code":"1234"}
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Appends this bean's data to the BaseBean text on a new line. A null data prints as
     * "data=null".
     */
    @Override
    public String toString() {
        return super.toString() + "\n" + "VerificationCodeBean{" +
                "data=" +  data +
                '}';
    }

    public static class DataBean {

        /**
         * code : 1234
         */

        private String code;

        @Override
        public String toString() {
            return "DataBean{" +
                    "code='" + code + '\'' +
                    '}';
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
