/*
 * Models a city list response: a message code and a result whose allDataList entries carry only a
 * cityID string. Every field has only a getter, so values arrive solely through reflective
 * parsing.
 */
package com.torvanex.entity;

import java.util.List;

public class FreeCityBean {
    private String msgcode;
    private ResultBean result;

    public String getMsgcode() {
        return msgcode;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AllDataListBean> allDataList;

        public List<AllDataListBean> getAllDataList() {
            return allDataList;
        }

        public static class AllDataListBean {
            private String cityID;

            public String getCityID() {
                return cityID;
            }
        }
    }
}
