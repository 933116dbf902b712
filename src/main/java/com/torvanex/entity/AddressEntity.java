/*
 * Serializable delivery address record: province, city and area names with their codes, street
 * address, consignee name and phone, notes and a price, all as Strings. Only price has a setter.
 * The other fields can only be filled by reflection and otherwise stay null.
 */
package com.torvanex.entity;

import java.io.Serializable;

public class AddressEntity implements Serializable {
    private String prov_name;
    private String city_name;
    private String area_name;
    private String destination_address;
    private String consignee_name;
    private String consignee_telephone;
    private String notes;
    private String destination_prov_cd;
    private String destination_city_cd;
    private String destination_area_cd;
    private String price;

    public String getProv_name() {
        return prov_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getDestination_address() {
        return destination_address;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getConsignee_telephone() {
        return consignee_telephone;
    }

    public String getNotes() {
        return notes;
    }

    public String getDestination_prov_cd() {
        return destination_prov_cd;
    }

    public String getDestination_city_cd() {
        return destination_city_cd;
    }

    public String getDestination_area_cd() {
        return destination_area_cd;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Price is the one value that callers can change after the object exists.
     */
    public void setPrice(String price) {
        this.price = price;
    }
}
