/*
 * Gives the user's balance and recycling totals, both count and weight, inside data next to
 * BaseBean's code and msg.
 */
package com.lanlatro.httplib.model;

/**
 * desc   : 我的余额和回收统计
 */
public class BalanceBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * All three figures are strings, so callers must parse them before doing any arithmetic.
         */
        private String recovery_num;
        private String recovery_weight;
        private String balance;

        public String getRecovery_num() {
            return recovery_num;
        }

        public String getRecovery_weight() {
            return recovery_weight;
        }

        public String getBalance() {
            return balance;
        }
    }
}
