/*
 * Holds one saved delivery address: id, consignee and phone, province, city and area codes, street
 * address, place name, site number and name, and recorderno. No field has a setter or constructor
 * assignment, so reflective parsing is the only way values arrive.
 */
package com.torvanex.entity;

/**
 * A saved address as the list sends it; its region names are AddressEntity's, and screens that keep it as an
 * AddressEntity read its values.
 */
public class CommonaddEntity extends AddressEntity {
    private String id;
    private String consignee;
    private String telphone;
    private String prov_code;
    private String city_code;
    private String area_code;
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

    public String getCity_code() {
        return city_code;
    }

    public String getArea_code() {
        return area_code;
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

    /**
     * Alias of getAddress. Each of the six getters from here on returns an existing field rather
     * than a stored copy, so the two names for a value can never disagree.
     */
    public String getDestination_address() {
        return address;
    }

    public String getConsignee_name() {
        return consignee;
    }

    public String getConsignee_telephone() {
        return telphone;
    }

    public String getDestination_prov_cd() {
        return prov_code;
    }

    public String getDestination_city_cd() {
        return city_code;
    }

    public String getDestination_area_cd() {
        return area_code;
    }
}
