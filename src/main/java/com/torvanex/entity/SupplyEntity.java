/*
 * Carries one record as flat strings: identifiers, quantities and weights, a status, destination
 * name and code pairs plus a free-text address, driver and vehicle details, and a nested list of
 * TrackChildEntity entries. It can be filled field by field after the empty constructor, or all at
 * once through the 28-argument constructor. Each accessor reads or writes one field unchanged. The
 * class is Serializable, but whole-object serialization also depends on the list's element type.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class SupplyEntity implements Serializable {
    private String blNo;                //提单号
    private String contractNo;          //合同号
    /**
     * Quantities and weights are strings, so no unit, scale or numeric check applies here.
     * blWeight and blActualWeight are independent, and nothing compares one against the other.
     */
    private String blQuantity;          //货品件数
    private String blWeight;            //毛重
    private String blActualWeight;      //收货净重
    private String recordDate;          //装运日
    private String groupingName;        //货品种类
    private String billStatus;          //提单状态
    private String deliveryWay;         //发运方式
    private String createTime;          //合同发布时间
    private String userName;            //运输公司名字
    private String address;             //下单的具体地址
    /**
     * isDistribution is a string, not a boolean, and nothing here limits it to fixed values, so
     * any test of it must compare text.
     */
    private String isDistribution;      //是否为分销商


    /**
     * The constructor and the setter both store this list by reference, and the getter returns it
     * as is, so the caller and this entity share one list. A null argument stays null.
     */
    private ArrayList<TrackChildEntity> billOfLadingListDeatil;         //货源里边的货品详情

    private String driverName;                      //司机姓名
    private String driverTelephone;                 //司机电话
    private String driverIcardNo;                   //司机身份证号
    /**
     * Each destination level is a name and code pair held in two fields. Setting a name does not
     * update its code, so both setters must be called to keep a pair matching.
     */
    private String destinationProvName;             //目的地-省名称
    private String destinationProvCd;               //目的地-省代码
    private String destinationCityName;             //目的地-市名称
    private String destinationCityCd;               //目的地-市代码
    private String destinationAreaName;             //目的地县市名称
    private String destinationAreaCd;               //目的地县市Cd
    private String destinationAddress;              //目的地详细地址
    private String consigneeName;                  // 自提收货人
    private String consigneeTelephone;             // 自提收货人联系方式
    private String carNumber;                       //车牌号
    private String notes;                           //备注

    /**
     * Every field starts null, ready to be filled one setter at a time.
     */
    public SupplyEntity() {

    }

    /**
     * Assigns all 28 fields in declaration order. Twenty-seven of the arguments are String, so
     * swapping two neighbours compiles, for example destinationCityName and destinationCityCd, and
     * each value silently lands in the other's field. Only the fourteenth argument, the ArrayList,
     * is checked by type.
     */
    public SupplyEntity(String blNo, String contractNo, String blQuantity,
                        String blWeight, String blActualWeight, String recordDate,
                        String groupingName, String billStatus, String deliveryWay,
                        String createTime, String userName, String address,
                        String isDistribution, ArrayList<TrackChildEntity> billOfLadingListDeatil,
                        String driverName, String driverTelephone, String driverIcardNo,
                        String destinationProvName, String destinationProvCd, String destinationCityName,
                        String destinationCityCd, String destinationAreaName, String destinationAreaCd,
                        String destinationAddress, String consigneeName, String consigneeTelephone,
                        String carNumber, String notes) {
        this.blNo = blNo;
        this.contractNo = contractNo;
        this.blQuantity = blQuantity;
        this.blWeight = blWeight;
        this.blActualWeight = blActualWeight;
        this.recordDate = recordDate;
        this.groupingName = groupingName;
        this.billStatus = billStatus;
        this.deliveryWay = deliveryWay;
        this.createTime = createTime;
        this.userName = userName;
        this.address = address;
        this.isDistribution = isDistribution;
        // Assigned, not copied: items later added to the caller's list also appear through
        // getBillOfLadingListDeatil.
        this.billOfLadingListDeatil = billOfLadingListDeatil;
        this.driverName = driverName;
        this.driverTelephone = driverTelephone;
        this.driverIcardNo = driverIcardNo;
        this.destinationProvName = destinationProvName;
        this.destinationProvCd = destinationProvCd;
        this.destinationCityName = destinationCityName;
        this.destinationCityCd = destinationCityCd;
        this.destinationAreaName = destinationAreaName;
        this.destinationAreaCd = destinationAreaCd;
        this.destinationAddress = destinationAddress;
        this.consigneeName = consigneeName;
        this.consigneeTelephone = consigneeTelephone;
        this.carNumber = carNumber;
        this.notes = notes;
    }

    public String getBlNo() {
        return blNo;
    }

    public void setBlNo(String blNo) {
        this.blNo = blNo;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getBlQuantity() {
        return blQuantity;
    }

    public void setBlQuantity(String blQuantity) {
        this.blQuantity = blQuantity;
    }

    public String getBlWeight() {
        return blWeight;
    }

    public void setBlWeight(String blWeight) {
        this.blWeight = blWeight;
    }

    public String getBlActualWeight() {
        return blActualWeight;
    }

    public void setBlActualWeight(String blActualWeight) {
        this.blActualWeight = blActualWeight;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getGroupingName() {
        return groupingName;
    }

    public void setGroupingName(String groupingName) {
        this.groupingName = groupingName;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
    }

    public String getDeliveryWay() {
        return deliveryWay;
    }

    public void setDeliveryWay(String deliveryWay) {
        this.deliveryWay = deliveryWay;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIsDistribution() {
        return isDistribution;
    }

    public void setIsDistribution(String isDistribution) {
        this.isDistribution = isDistribution;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this entity.
     */
    public ArrayList<TrackChildEntity> getBillOfLadingListDeatil() {
        return billOfLadingListDeatil;
    }

    public void setBillOfLadingListDeatil(ArrayList<TrackChildEntity> billOfLadingListDeatil) {
        this.billOfLadingListDeatil = billOfLadingListDeatil;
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

    public String getDriverIcardNo() {
        return driverIcardNo;
    }

    public void setDriverIcardNo(String driverIcardNo) {
        this.driverIcardNo = driverIcardNo;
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

    /**
     * destinationAddress is kept apart from address, and neither is built from the province, city
     * and area fields.
     */
    public String getDestinationAddress() {
        return destinationAddress;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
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

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Replaces notes outright; nothing here appends to, trims or defaults the value.
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

}
