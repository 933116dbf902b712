/*
 * Holds one product item as Strings plus a checked flag, with a plain getter and setter for each
 * field and no logic between them. Several fields (tolerancetype, producer, checked and the price
 * totals) are declared among or after the accessors, which Java resolves regardless of position.
 * Prices, discounts, weights and quantities stay as text, and nothing computes totalMoney or
 * cheapPrice from item_price, discount or quantity, so a caller that changes one must recompute
 * the others. The class does not implement Serializable.
 */
package com.torvanex.entity;

public class CatagerChildEntity {

    private String item_producing_area;
    private String app_company;
    private String frameContractNO;
    private String warehouse_code;
    private String app_cd;
    private String warehouse_name;
    private String listing_cd;
    /**
     * item_quantity, item_left_quantity, item_weight, item_left_weight and item_total_weight are
     * independent. Nothing here lowers the left values when quantities change or checks the left
     * values against the totals.
     */
    private String item_quantity;
    private String item_weight;
    private String item_left_weight;
    private String user_cd;
    private String item_name;
    private String product_code;
    private String resource_code;
    private String category_cd;
    private String grouping_cd;
    private String item_texture;
    private String item_model;
    private String prodClass;
    private String prodTypeNo;
    private String item_left_quantity;
    /**
     * sale_price, item_price, discount, totalDiscount, cheapPrice and totalMoney are separate text
     * values. None is derived from the others in this class and none is parsed, so a non-numeric
     * value is stored without complaint.
     */
    private String sale_price;
    private String item_price;
    private String item_metering;
    private String item_length;
    private String item_width;
    private String item_total_weight;
    private String item_cd;
    private String discount;
    private String two_transport;
    /**
     * 是否攒
     */
    private String isCK;
    /**
     * grade, tolerancetype and cutedgecode are plain Strings, and no list of allowed values is
     * enforced.
     */
    private String grade;

    /**
     * This accessor sits above the field it reads, which is declared just below. That compiles
     * because instance methods may use fields declared later.
     */
    public String getTolerancetype() {
        return tolerancetype;
    }

    public void setTolerancetype(String tolerancetype) {
        this.tolerancetype = tolerancetype;
    }

    private String tolerancetype;
    /**
     * 切边代码
     */
    private String cutedgecode;
    private String totalDiscount;

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getWarehouse_code() {
        return warehouse_code;
    }

    public void setWarehouse_code(String warehouse_code) {
        this.warehouse_code = warehouse_code;
    }

    public String getProducer() {
        return producer;
    }

    public void setProducer(String producer) {
        this.producer = producer;
    }

    /**
     * producer is declared after its accessors and is unrelated to item_producing_area; setting
     * one never fills the other.
     */
    private String producer;
    /**
     * 优惠金额
     */
    private String cheapPrice;
    /**
     * 总金额
     */
    private String totalMoney;

    public String getItem_left_weight() {
        return item_left_weight;
    }

    public void setItem_left_weight(String item_left_weight) {
        this.item_left_weight = item_left_weight;
    }

    public String getItem_width() {
        return item_width;
    }

    public void setItem_width(String item_width) {
        this.item_width = item_width;
    }

    public String getCutedgecode() {
        return cutedgecode;
    }

    public void setCutedgecode(String cutedgecode) {
        this.cutedgecode = cutedgecode;
    }

    /**
     * getFrameContractNO keeps the upper-case suffix, so JavaBeans decapitalizing gives the
     * property frameContractNO, just as getIsCK gives isCK.
     */
    public String getFrameContractNO() {
        return frameContractNO;
    }

    public void setFrameContractNO(String frameContractNO) {
        this.frameContractNO = frameContractNO;
    }

    public String getProdClass() {
        return prodClass;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    public String getProdTypeNo() {
        return prodTypeNo;
    }

    public void setProdTypeNo(String prodTypeNo) {
        this.prodTypeNo = prodTypeNo;
    }

    /**
     * isCK is a String despite its is prefix, so its getter is getIsCK rather than a boolean
     * isCK(). Callers compare its text, and null means it was never set.
     */
    public String getIsCK() {
        return isCK;
    }

    public void setIsCK(String isCK) {
        this.isCK = isCK;
    }

    public String getCheapPrice() {
        return cheapPrice;
    }

    public void setCheapPrice(String cheapPrice) {
        this.cheapPrice = cheapPrice;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    /**
     * checked is a primitive boolean, so every new instance reads false until setChecked(true) is
     * called, while the String fields start null.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private boolean checked;

    /**
     * warehouse_name is independent of warehouse_code, as app_company is of app_cd. Setting a code
     * never looks up or fills the matching name.
     */
    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getResource_code() {
        return resource_code;
    }

    public void setResource_code(String resource_code) {
        this.resource_code = resource_code;
    }

    public String getItem_quantity() {
        return item_quantity;
    }

    public void setItem_quantity(String item_quantity) {
        this.item_quantity = item_quantity;
    }

    public String getItem_weight() {
        return item_weight;
    }

    public void setItem_weight(String item_weight) {
        this.item_weight = item_weight;
    }
    public String getTwo_transport() {
        return two_transport;
    }

    public void setTwo_transport(String two_transport) {
        this.two_transport = two_transport;
    }

    public String getItem_producing_area() {
        return item_producing_area;
    }

    public void setItem_producing_area(String item_producing_area) {
        this.item_producing_area = item_producing_area;
    }

    public String getItem_model() {
        return item_model;
    }

    public void setItem_model(String item_model) {
        this.item_model = item_model;
    }

    public String getCategory_cd() {
        return category_cd;
    }

    public void setCategory_cd(String category_cd) {
        this.category_cd = category_cd;
    }

    public String getGrouping_cd() {
        return grouping_cd;
    }

    public void setGrouping_cd(String grouping_cd) {
        this.grouping_cd = grouping_cd;
    }

    public String getItem_texture() {
        return item_texture;
    }

    public void setItem_texture(String item_texture) {
        this.item_texture = item_texture;
    }

    public String getItem_left_quantity() {
        return item_left_quantity;
    }

    public void setItem_left_quantity(String item_left_quantity) {
        this.item_left_quantity = item_left_quantity;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getItem_price() {
        return item_price;
    }

    public void setItem_price(String item_price) {
        this.item_price = item_price;
    }

    public String getItem_metering() {
        return item_metering;
    }

    public void setItem_metering(String item_metering) {
        this.item_metering = item_metering;
    }

    public String getApp_company() {
        return app_company;
    }

    public void setApp_company(String app_company) {
        this.app_company = app_company;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getApp_cd() {
        return app_cd;
    }

    public void setApp_cd(String app_cd) {
        this.app_cd = app_cd;
    }

    /**
     * item_cd, listing_cd, resource_code and product_code are separate identifiers. Nothing checks
     * them for uniqueness or matches one to another.
     */
    public String getItem_cd() {
        return item_cd;
    }

    public void setItem_cd(String item_cd) {
        this.item_cd = item_cd;
    }

    public String getUser_cd() {
        return user_cd;
    }

    public void setUser_cd(String user_cd) {
        this.user_cd = user_cd;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getListing_cd() {
        return listing_cd;
    }

    public void setListing_cd(String listing_cd) {
        this.listing_cd = listing_cd;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getItem_total_weight() {
        return item_total_weight;
    }

    public void setItem_total_weight(String item_total_weight) {
        this.item_total_weight = item_total_weight;
    }

    /**
     * item_length and item_width, like the weights, are text. Any size or weight arithmetic must
     * parse them in the caller, which must handle null.
     */
    public String getItem_length() {
        return item_length;
    }

    public void setItem_length(String item_length) {
        this.item_length = item_length;
    }


}
