/*
 * Holds a station's name, price and ervice_price as Strings, each writable through a setter. Name
 * and price are also readable.
 */
package com.torvanex.entity;

public class StationEntity {
    private String station_name;
    private String price;
    private String ervice_price;

    public String getStation_name() {
        return station_name;
    }

    public void setStation_name(String station_name) {
        this.station_name = station_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setErvice_price(String ervice_price) {
        this.ervice_price = ervice_price;
    }
}
