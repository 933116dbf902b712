/*
 * Describes one framework contract row: contract numbers, grouping, user, creation date, remark,
 * status, three category fields, and two DictItemBean lists named psArray and jpArray. The class
 * and its list elements are both Serializable, so a whole row can be serialized. Every field
 * except clickBle lacks a setter and is filled only by reflective parsing.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.List;

public class FrameWorkEntity implements Serializable {
    private String dscontractno;
    private String contractno;
    private String grouping_name;
    private String user_name;
    private String createdate;
    private String dsremark;
    private String status;
    private String category_cd;
    private String category_code;
    private String category_name;
    private List<DictItemBean> psArray;
    private List<DictItemBean> jpArray;
    /**
     * The only mutable field. As a primitive boolean it starts false unless it is parsed or set.
     */
    private boolean clickBle;

    public String getDscontractno() {
        return dscontractno;
    }

    public String getContractno() {
        return contractno;
    }

    public String getGrouping_name() {
        return grouping_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getCreatedate() {
        return createdate;
    }

    public String getDsremark() {
        return dsremark;
    }

    public String getStatus() {
        return status;
    }

    public String getCategory_cd() {
        return category_cd;
    }

    public String getCategory_code() {
        return category_code;
    }

    public String getCategory_name() {
        return category_name;
    }

    public List<DictItemBean> getPsArray() {
        return psArray;
    }

    public List<DictItemBean> getJpArray() {
        return jpArray;
    }

    public boolean isClickBle() {
        return clickBle;
    }

    public void setClickBle(boolean clickBle) {
        this.clickBle = clickBle;
    }
}
