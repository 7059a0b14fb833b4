/*
 * Wraps a bulky-item order's serial and appointment start time as strings under data, which is
 * null when absent.
 */
package com.lanlatro.httplib.model.company;

import com.lanlatro.httplib.model.BaseBean;

/**
 * desc   : 大件回收订单详情
 */
public class LargeOrderDetailsBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String serial, appointment_start_time;

        public String getSerial() { return serial; }
        public String getAppointment_start_time() { return appointment_start_time; }
    }
}
