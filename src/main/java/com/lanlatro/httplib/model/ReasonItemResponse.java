package com.lanlatro.httplib.model;

/**
 * desc   : 取消订单的原因选项
 * Java so that Kotlin callers can use both isSelect() and the isSelect property.
 */
public class ReasonItemResponse {

    private String id;
    private String reason;
    /**
     * Defaults to false, and setSelect() is the only way the code here changes it.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
