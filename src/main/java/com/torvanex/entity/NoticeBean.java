/*
 * Holds one notice record as Serializable fields: five Strings that stay null until set, plus the
 * int r. Each method only reads or writes one field.
 */
package com.torvanex.entity;

import java.io.Serializable;

public class NoticeBean implements Serializable{
    private String bulletin_info_cd;

    public String getBulletin_info_cd() {
        return bulletin_info_cd;
    }

    public void setBulletin_info_cd(String bulletin_info_cd) {
        this.bulletin_info_cd = bulletin_info_cd;
    }

    private String title;

    private String bbs_status;

    private String insert_user_name;

    private String insert_date;

    /**
     * Unlike the String fields, r is a primitive, so an unset value reads as 0, not null.
     */
    private int r;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBbs_status() {
        return bbs_status;
    }

    public void setBbs_status(String bbs_status) {
        this.bbs_status = bbs_status;
    }

    public String getInsert_user_name() {
        return insert_user_name;
    }

    public void setInsert_user_name(String insert_user_name) {
        this.insert_user_name = insert_user_name;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }
}
