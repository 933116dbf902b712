/*
 * Models the notice part of the home response. HomeFragment parses the same JSON into this class,
 * copies list_notice after a null check, and passes notice_url on to its list adapter.
 */
package com.torvanex.entity;

import java.util.List;

public class NoticeEntity {
    private String msgcode;
    private ResultBean result;

    public String getMsgcode() {
        return msgcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<NoticeBean> list_notice;
        private String notice_url;

        public List<NoticeBean> getList_notice() {
            return list_notice;
        }

        public String getNotice_url() {
            return notice_url;
        }
    }
}
