/*
 * Holds one item row with its delivery, consignee, driver and destination details and its running
 * totals, as a plain serializable bean with a getter and setter per field and no logic of its own.
 * Nearly every value is kept as text, including prices, weights, quantities and totals, so callers
 * must parse and format them. Nested rows sit in child_list as CatagerChildEntity objects, which
 * gives the bean a parent-with-children shape. Nothing is checked or derived: each setter stores
 * what it is given, and each getter returns it unchanged.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping any field changes that value, and instances serialized before the change then fail
 * to read back with InvalidClassException.
 */
public class CatagerEntity implements Serializable {

    /**
     * The item fields start null on a new instance and stay null until a setter runs, so readers
     * must handle null as well as empty text.
     */
    private String itemName;
    private String warehouseName;
    private String itemModel;
    private String itemTexture;
    private String itemProducingArea;
    private String itemWeight;
    /**
     * Quantity and weight are text, so null, "" and "0" are three different stored values. Any
     * arithmetic must parse them and handle both null and NumberFormatException.
     */
    private String itemQuantity;
    private String itemDelivery;
    /**
     * The price is text as well, and nothing in this class multiplies it by a quantity or weight.
     */
    private String itemPrice;
    private String itemMetering;
    private String itemUnit;
    private String itemResourceNo;
    private String itemPackageNo;

    /**
     * A separate field from notes. Setting one leaves the other as it was, so code that reads only
     * one of them will not see the other.
     */
    private String notes1;
    private String consigneeName;//收货人姓名
    private String consigneeTelephone;//收货人电话
    private String driverName;//  司机姓名
    private String driverTelephone;// 司机电话
    private String carNo;// 车牌
    private String destinationAddress;//送货地址
    private String itemLength;//长度
    /**
     * Nothing in this class copies between these backup fields and itemLeftQuantity or
     * itemLeftWeight. Any save-and-restore of the remaining amounts has to be done by the caller,
     * in whatever order it needs.
     */
    private String itemLeftQuantityBackup;
    private String itemLeftWeightBackup;
    private String linkmanCd;

    /**
     * The remaining quantity and weight are stored values, not computed from itemQuantity or
     * itemWeight. Changing those fields does not update these.
     */
    private String itemLeftQuantity;
    private String itemLeftWeight;

    /**
     * The totals are stored as given. Setting itemPrice or itemQuantity does not recompute
     * totalmoney or totalweight, so whoever changes a row must also reset the totals.
     */
    private String totalmoney;
    private String totalDiscount;//折扣
    private String totalweight;
    /**
     * This field is independent of appCompany. A value set through setApp_company is not seen by
     * getAppCompany, and the reverse also holds.
     */
    private String app_company;//商户公司cd
    private String totalquantity;


    /**
     * As a primitive, this starts false on a new instance, whereas the String fields start null.
     */
    private boolean checked;//是否被选中
    private String listingCd;
    private String itemCd;

    /**
     * This holds text, not a boolean, so its getter is getIsOrder. Callers must compare the string
     * themselves and allow for null.
     */
    private String isOrder;
    private String appCompany;
    /**
     * This is a third company-related field, separate from app_company and appCompany. None of the
     * three is kept in step with the others.
     */
    private String app_cd;



    /**
     * The int defaults to 0, so an id that was never set cannot be told apart from a real id of 0.
     */
    private int id;
    private String notes;//备注

    /**
     * Each destination level is stored as a name and a Cd pair. Nothing keeps the pair consistent,
     * so setting a name does not change its Cd, and the reverse also holds.
     */
    private String destinationProvName;//省份
    private String destinationProvCd;
    private String destinationCityName;//城市
    private String destinationCityCd;
    private String destinationAreaName;//区
    private String destinationAreaCd;
    private String driverIcardNo;//司机身份证号
    private String linkmanType;
    private String recorderno;


    public String getRecorderno() {
        return recorderno;
    }

    public void setRecorderno(String recorderno) {
        this.recorderno = recorderno;
    }

    /**
     * The is-prefix on this boolean getter follows the JavaBeans convention, so bean tools read
     * this as a property named checked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getItemLength() {
        return itemLength;
    }

    public void setItemLength(String itemLength) {
        this.itemLength = itemLength;
    }

    /**
     * The total setters only assign the field. They do no formatting or rounding, so the text
     * passed in is exactly what the matching getter returns.
     */
    public void setTotalmoney(String totalmoney) {
        this.totalmoney = totalmoney;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTotalweight(String totalweight) {
        this.totalweight = totalweight;
    }



    public void setApp_company(String app_company) {
        this.app_company = app_company;
    }

    public void setTotalquantity(String totalquantity) {
        this.totalquantity = totalquantity;
    }

    public String getTotalmoney() {
        return totalmoney;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public String getTotalweight() {
        return totalweight;
    }

    public String getApp_company() {
        return app_company;
    }



    public String getTotalquantity() {
        return totalquantity;
    }





    public String getListingCd() {
        return listingCd;
    }

    public void setListingCd(String listingCd) {
        this.listingCd = listingCd;
    }

    public String getItemCd() {
        return itemCd;
    }

    public void setItemCd(String itemCd) {
        this.itemCd = itemCd;
    }

    /**
     * Returns the raw text. An order flag that was never set comes back as null, not as a false or
     * "0".
     */
    public String getIsOrder() {
        return isOrder;
    }

    public void setIsOrder(String isOrder) {
        this.isOrder = isOrder;
    }

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemLeftQuantity() {
        return itemLeftQuantity;
    }

    public void setItemLeftQuantity(String itemLeftQuantity) {
        this.itemLeftQuantity = itemLeftQuantity;
    }

    public String getItemLeftWeight() {
        return itemLeftWeight;
    }

    public void setItemLeftWeight(String itemLeftWeight) {
        this.itemLeftWeight = itemLeftWeight;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getItemModel() {
        return itemModel;
    }

    public void setItemModel(String itemModel) {
        this.itemModel = itemModel;
    }

    public String getItemTexture() {
        return itemTexture;
    }

    public void setItemTexture(String itemTexture) {
        this.itemTexture = itemTexture;
    }

    public String getItemProducingArea() {
        return itemProducingArea;
    }

    public void setItemProducingArea(String itemProducingArea) {
        this.itemProducingArea = itemProducingArea;
    }

    public String getItemWeight() {
        return itemWeight;
    }

    public void setItemWeight(String itemWeight) {
        this.itemWeight = itemWeight;
    }

    public String getItemQuantity() {
        return itemQuantity;
    }

    public void setItemQuantity(String itemQuantity) {
        this.itemQuantity = itemQuantity;
    }

    public String getItemDelivery() {
        return itemDelivery;
    }

    public void setItemDelivery(String itemDelivery) {
        this.itemDelivery = itemDelivery;
    }

    public String getItemMetering() {
        return itemMetering;
    }

    public void setItemMetering(String itemMetering) {
        this.itemMetering = itemMetering;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
    }

    public String getItemResourceNo() {
        return itemResourceNo;
    }

    public void setItemResourceNo(String itemResourceNo) {
        this.itemResourceNo = itemResourceNo;
    }

    public String getItemPackageNo() {
        return itemPackageNo;
    }

    public void setItemPackageNo(String itemPackageNo) {
        this.itemPackageNo = itemPackageNo;
    }

    public String getApp_cd() {
        return app_cd;
    }

    public void setApp_cd(String app_cd) {
        this.app_cd = app_cd;
    }

    public String getAppCompany() {
        return appCompany;
    }

    public void setAppCompany(String appCompany) {
        this.appCompany = appCompany;
    }

    /**
     * Returns 0 for an instance whose id was never assigned.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getConsigneeName() {
        return consigneeName;
    }

    public void setConsigneeName(String consigneeName) {
        this.consigneeName = consigneeName;
    }

    public String getConsigneeTelephone() {
        return consigneeTelephone;
    }

    public void setConsigneeTelephone(String consigneeTelephone) {
        this.consigneeTelephone = consigneeTelephone;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverTelephone() {
        return driverTelephone;
    }

    public void setDriverTelephone(String driverTelephone) {
        this.driverTelephone = driverTelephone;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public String getDestinationProvName() {
        return destinationProvName;
    }

    public void setDestinationProvName(String destinationProvName) {
        this.destinationProvName = destinationProvName;
    }

    public String getDestinationProvCd() {
        return destinationProvCd;
    }

    public void setDestinationProvCd(String destinationProvCd) {
        this.destinationProvCd = destinationProvCd;
    }

    public String getDestinationCityName() {
        return destinationCityName;
    }

    public void setDestinationCityName(String destinationCityName) {
        this.destinationCityName = destinationCityName;
    }

    public String getDestinationCityCd() {
        return destinationCityCd;
    }

    public void setDestinationCityCd(String destinationCityCd) {
        this.destinationCityCd = destinationCityCd;
    }

    public String getDestinationAreaName() {
        return destinationAreaName;
    }

    public void setDestinationAreaName(String destinationAreaName) {
        this.destinationAreaName = destinationAreaName;
    }

    public String getDestinationAreaCd() {
        return destinationAreaCd;
    }

    public void setDestinationAreaCd(String destinationAreaCd) {
        this.destinationAreaCd = destinationAreaCd;
    }

    public String getDriverIcardNo() {
        return driverIcardNo;
    }

    public void setDriverIcardNo(String driverIcardNo) {
        this.driverIcardNo = driverIcardNo;
    }

    public String getNotes1() {
        return notes1;
    }

    public void setNotes1(String notes1) {
        this.notes1 = notes1;
    }

    public String getLinkmanCd() {
        return linkmanCd;
    }

    public void setLinkmanCd(String linkmanCd) {
        this.linkmanCd = linkmanCd;
    }

    public String getLinkmanType() {
        return linkmanType;
    }

    public void setLinkmanType(String linkmanType) {
        this.linkmanType = linkmanType;
    }

    public String getItemLeftQuantityBackup() {
        return itemLeftQuantityBackup;
    }

    public void setItemLeftQuantityBackup(String itemLeftQuantityBackup) {
        this.itemLeftQuantityBackup = itemLeftQuantityBackup;
    }

    public String getItemLeftWeightBackup() {
        return itemLeftWeightBackup;
    }

    public void setItemLeftWeightBackup(String itemLeftWeightBackup) {
        this.itemLeftWeightBackup = itemLeftWeightBackup;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it is visible
     * through this entity. It is null if no list was ever set.
     */
    public ArrayList<CatagerChildEntity> getChild_list() {
        return child_list;
    }

    /**
     * Keeps the caller's reference, so later edits to that list by the caller also show up here.
     */
    public void setChild_list(ArrayList<CatagerChildEntity> child_list) {
        this.child_list = child_list;
    }

    /**
     * Although declared last, this is an ordinary instance field and is serialized with the rest.
     * Each CatagerChildEntity element must therefore be serializable, or writing this entity
     * throws NotSerializableException.
     */
    private ArrayList<CatagerChildEntity> child_list;

}
