/*
 * Holds the withdrawal limits and status read before a withdrawal, all as strings under data,
 * which is null when absent.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 提现前的额度信息
 */
public class WithDrawInfoResponse extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String withdraw_btn;
        private String single_withdraw;
        private String per_day_withdraw;
        /**
         * Amount fields are text, so compare them only after parsing; as strings, "10" sorts
         * before "9".
         */
        private String minimum_withdraw_amount;
        private String withdraw_verify_type;
        /**
         * A count kept as a string. An empty or null value will not parse as a number, so check it
         * before Integer.parseInt.
         */
        private String auditing_num;
        private String withdraw_msg;
        private String can_withdraw_amount;

        public String getWithdraw_btn() {
            return withdraw_btn;
        }

        public String getSingle_withdraw() {
            return single_withdraw;
        }

        public String getPer_day_withdraw() {
            return per_day_withdraw;
        }

        public String getMinimum_withdraw_amount() {
            return minimum_withdraw_amount;
        }

        public String getWithdraw_verify_type() {
            return withdraw_verify_type;
        }

        public String getAuditing_num() {
            return auditing_num;
        }

        public String getWithdraw_msg() {
            return withdraw_msg;
        }

        public String getCan_withdraw_amount() {
            return can_withdraw_amount;
        }
    }
}
