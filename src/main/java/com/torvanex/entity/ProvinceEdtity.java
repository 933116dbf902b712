/*
 * Mutable holder pairing a province code with its display name. Both stay null until set or
 * parsed.
 */
package com.torvanex.entity;

public class ProvinceEdtity {
    private String provCode;
    private String provName;

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }
}
