/*
 * One dictionary entry: a writable code and display name, plus a site number and site name that
 * have only getters. Being Serializable, entries can travel inside serialized holders such as
 * FrameWorkEntity.
 */
package com.torvanex.entity;

import java.io.Serializable;

public class DictItemBean implements Serializable {
    private String dict_code;
    private String dict_name;
    private String site_no;
    private String site_chn_name;

    public String getDict_code() {
        return dict_code;
    }

    public void setDict_code(String dict_code) {
        this.dict_code = dict_code;
    }

    public String getDict_name() {
        return dict_name;
    }

    public void setDict_name(String dict_name) {
        this.dict_name = dict_name;
    }

    public String getSite_no() {
        return site_no;
    }

    public String getSite_chn_name() {
        return site_chn_name;
    }
}
