package com.torvanex.entity;

import java.io.Serializable;

public class CommonaddEntity implements Serializable {
    private String id;
    private String consignee;
    private String telphone;
    private String prov_code;
    private String prov_name;
    private String city_code;
    private String city_name;
    private String area_code;
    private String area_name;
    private String address;
    private String place_name;
    private String site_no;
    private String site_name;
    private String recorderno;

    public String getId() {
        return id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getProv_code() {
        return prov_code;
    }

    public String getProv_name() {
        return prov_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_code() {
        return area_code;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getAddress() {
        return address;
    }

    public String getPlace_name() {
        return place_name;
    }

    public String getSite_no() {
        return site_no;
    }

    public String getSite_name() {
        return site_name;
    }

    public String getRecorderno() {
        return recorderno;
    }
}
