/*
 * Models a payment overview response: a message code, an account balance, and the contracts still
 * waiting for payment, each with number, creation time and amount. Balance and amounts stay
 * Strings, so any arithmetic needs parsing first.
 */
package com.torvanex.entity;

import java.util.List;

public class MypayEntity {
    private String msgcode;
    private ResultBean result;

    public String getMsgcode() {
        return msgcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String account_balance;
        private List<WaitPayListBean> waitPayList;

        public String getAccount_balance() {
            return account_balance;
        }

        public List<WaitPayListBean> getWaitPayList() {
            return waitPayList;
        }

        public static class WaitPayListBean {
            private String contract_no;
            private String create_time;
            private String contract_amount;
            /**
             * Per-item selection flag, false by default. It is the only field here with a setter,
             * so code can mark items after parsing. Its getter is named ischeck().
             */
            private boolean ischeck;

            public String getContract_no() {
                return contract_no;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getContract_amount() {
                return contract_amount;
            }

            public boolean ischeck() {
                return ischeck;
            }

            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
