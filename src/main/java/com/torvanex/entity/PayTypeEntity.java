/*
 * Mutable pair of a pay_mode value and its display name. Both stay null until set.
 */
package com.torvanex.entity;

public class PayTypeEntity {
    private String pay_mode;
    private String name;

    public String getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
