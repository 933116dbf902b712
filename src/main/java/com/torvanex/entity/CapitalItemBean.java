/*
 * Holds one row of capital data as eight Strings with matching getters and setters. Nothing is
 * parsed, so payamt, balance, collect and ss15amt are never checked or summed here.
 */
package com.torvanex.entity;

/**
 * Does not implement Serializable, so serializing an object graph that holds an instance throws
 * NotSerializableException.
 */
public class CapitalItemBean {

    private String prod_name;
    private String prodcode;
    private String category_name;
    private String payamt;
    private String company_name;
    private String balance;
    private String collect;
    private String ss15amt;

    public String getProd_name() {
        return prod_name;
    }

    public void setProd_name(String prod_name) {
        this.prod_name = prod_name;
    }

    public String getProdcode() {
        return prodcode;
    }

    public void setProdcode(String prodcode) {
        this.prodcode = prodcode;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getPayamt() {
        return payamt;
    }

    public void setPayamt(String payamt) {
        this.payamt = payamt;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    /**
     * The accessors getSs15amt and setSs15amt give the bean property name ss15amt.
     */
    public String getSs15amt() {
        return ss15amt;
    }

    public void setSs15amt(String ss15amt) {
        this.ss15amt = ss15amt;
    }
}
