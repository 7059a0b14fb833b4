/*
 * Holds one bulky-item order in full: status and money fields, the appointment, payment and
 * arrival times, the recycler's contact, a nested address and the item lines. Every scalar is a
 * string, so flags, amounts and times need parsing before use, and any absent field is null.
 * Unlike the wrapper beans, it has no data level and no BaseBean parent.
 */
package com.lanlatro.httplib.model.order;

import java.util.List;

/**
 * desc   : 大件订单详情
 * Java, as the Kotlin callers read is_overtime through the method is_overtime().
 */
public class LargeDetailResponse {

    private String status;
    /**
     * Stored as a string, not a boolean. Callers must compare its text with equals and handle a
     * null result before calling methods on it.
     */
    private String is_overtime;
    private String total_amount;
    /**
     * The total, actual and diff amounts are read separately; nothing here makes diff the gap
     * between the others, so show each as sent.
     */
    private String actual_amount;
    private String diff_amount;
    private String charge_type;
    private String confirm_type;
    /**
     * The start and end of the appointment window are separate strings, and neither is checked to
     * come before the other.
     */
    private String appointment_start_time;
    private String appointment_end_time;
    private String pay_time;
    private String diff_time;
    private String receive_time;
    private String arrive_time;
    private String updated_at;
    private String created_at;
    private String refund_flow;
    private String cancle_reason;
    private String recycling_user_name;
    private String recycling_user_phone;
    private String time_label;
    /**
     * Null when no address object is sent; guard it before calling getZone_name() or the other
     * AddressBean getters.
     */
    private AddressBean address;
    private String item_count;
    private String storey_fee;
    private String storey_fee_label;
    private String remarks;
    private String serial;
    private String image;
    /**
     * The order's item lines, null when absent; each line has its own price, num and item_amount
     * strings.
     */
    private List<ListBean> order_detail;

    public String getStatus() {
        return status;
    }

    /**
     * Named like the field rather than getIs_overtime, so Kotlin sees a method, not a property,
     * and callers write is_overtime() with parentheses.
     */
    public String is_overtime() {
        return is_overtime;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public String getDiff_amount() {
        return diff_amount;
    }

    public String getCharge_type() {
        return charge_type;
    }

    public String getConfirm_type() {
        return confirm_type;
    }

    public String getAppointment_start_time() {
        return appointment_start_time;
    }

    public String getAppointment_end_time() {
        return appointment_end_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getDiff_time() {
        return diff_time;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getRefund_flow() {
        return refund_flow;
    }

    public String getCancle_reason() {
        return cancle_reason;
    }

    public String getRecycling_user_name() {
        return recycling_user_name;
    }

    public String getRecycling_user_phone() {
        return recycling_user_phone;
    }

    public String getTime_label() {
        return time_label;
    }

    public AddressBean getAddress() {
        return address;
    }

    public String getItem_count() {
        return item_count;
    }

    public String getStorey_fee() {
        return storey_fee;
    }

    public String getStorey_fee_label() {
        return storey_fee_label;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSerial() {
        return serial;
    }

    public String getImage() {
        return image;
    }

    public List<ListBean> getOrder_detail() {
        return order_detail;
    }

    public static class AddressBean {

        private String zone_name;
        private String floor;
        private String name;
        private String phone;

        public String getZone_name() {
            return zone_name;
        }

        public String getFloor() {
            return floor;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * One item line; item_amount is read as sent and is not computed from price and num here.
     */
    public static class ListBean {

        private String icon;
        private String item_name;
        private String price;
        private String num;
        private String item_amount;

        public String getIcon() {
            return icon;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getPrice() {
            return price;
        }

        public String getNum() {
            return num;
        }

        public String getItem_amount() {
            return item_amount;
        }
    }
}
