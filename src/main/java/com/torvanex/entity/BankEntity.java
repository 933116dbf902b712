/*
 * Models a bank list response: a message code and a result whose bankList holds name and code
 * pairs. With no setters or constructors, the fields can only be filled by reflection.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.List;

public class BankEntity {
    private String msgcode;
    private ResultBean result;

    public String getMsgcode() {
        return msgcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<BankBean> bankList;

        public List<BankBean> getBankList() {
            return bankList;
        }

        /**
         * Static, so it serializes without needing any enclosing object.
         */
        public static class BankBean implements Serializable {
            private String bank_name;
            private String bank_code;

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_code() {
                return bank_code;
            }
        }
    }
}
