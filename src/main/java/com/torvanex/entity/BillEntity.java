/*
 * Wraps a bill list response: result holds billList, the BillItemBean entries, reachable through
 * getters only.
 */
package com.torvanex.entity;

import java.util.List;

public class BillEntity {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<BillItemBean> billList;

        public List<BillItemBean> getBillList() {
            return billList;
        }
    }
}
