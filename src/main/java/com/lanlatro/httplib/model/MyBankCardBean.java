/*
 * Lists the user's bound cards under data.list. Each row has a bank name, number, icon and a
 * selected flag.
 */
package com.lanlatro.httplib.model;

import java.util.List;

/**
 * desc   : 我的银行卡
 */
public class MyBankCardBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Not Serializable, unlike BankListBean.ListBean, so a row cannot go into a Bundle as a
         * Serializable.
         */
        public static class ListBean {

            private String bank_name;
            private String bank_number;
            private String bank_icon;
            /**
             * Has a getter but no setter, unlike BankListBean.ListBean, so it stays false unless
             * set from outside.
             */
            private boolean selected;

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_number() {
                return bank_number;
            }

            public String getBank_icon() {
                return bank_icon;
            }

            public boolean isSelected() {
                return selected;
            }
        }
    }
}
