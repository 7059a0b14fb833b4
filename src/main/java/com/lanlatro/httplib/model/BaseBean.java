package com.lanlatro.httplib.model;

/**
 * The server's answer envelope: {code, msg}; code 0 is success, 403 not logged in. Beans with data
 * extend this and add their own getData().
 */
public class BaseBean {

    /**
     * Integer, not int: code is null when the answer lacks it, so unboxing it without a check
     * throws.
     */
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseBean{code=" + code + ", msg='" + msg + "'}";
    }
}
