/*
 * Models a dictionary list response: message code, message text, and a result whose data list
 * holds DictItemBean entries. The fields are read-only here and are filled by reflection.
 */
package com.torvanex.entity;

import java.util.List;

public class DictListBean {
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
        private List<DictItemBean> data;

        public List<DictItemBean> getData() {
            return data;
        }
    }
}
