/*
 * Mutable holder pairing an area's display name with its area code. Both fields stay null until
 * set or parsed.
 */
package com.torvanex.entity;

public class CountyEntity {
    private String areaName;
    private String areaCode;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
