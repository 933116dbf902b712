/*
 * Mutable holder pairing a city's display name with its code. Both fields stay null until set or
 * parsed.
 */
package com.torvanex.entity;

public class CityEntity {
    private String cityName;
    private String cityCode;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
