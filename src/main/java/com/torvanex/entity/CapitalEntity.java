/*
 * Models a capital list response with a message code, message text and a result holding
 * CapitalItemBean entries. With no setters, only reflective parsing fills them.
 */
package com.torvanex.entity;

import java.util.List;

public class CapitalEntity {
    private String msgcode;
    private String msg;
    private ResultBean result;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<CapitalItemBean> list;

        public List<CapitalItemBean> getList() {
            return list;
        }
    }
}
