/*
 * Holds the header of a contract together with its detail rows as one serializable object: the
 * header values sit in String fields, the rows in an ArrayList of TrackChildEntity, and each field
 * has a plain getter and setter. A caller can fill everything through the all-fields constructor,
 * or start from the no-argument one and use setters. No method computes, validates or cross-checks
 * anything, so totals, remaining amounts and the rows stay consistent only through whoever fills
 * them.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serialization writes the detail list along with the header, which works because ArrayList and
 * TrackChildEntity are both Serializable. Without a declared serialVersionUID the runtime derives
 * one from this class's layout, so a field change breaks reading streams written earlier.
 */
public class TrackEntity implements Serializable{
	//合同主表数据
	private String contractNo;
	/**
	 * Quantities, weights, prices and the discount below are text values stored unparsed, so "100"
	 * and "100.0" are different strings, and sums or comparisons require conversion by the caller.
	 */
	private String itemQuantity;
	private String itemTotalWeight;
	private String itemPrice;
	private String itemActualQuantity;
	private String itemAcutalWeight;
	private String itemActualPrice;
	private String contractDiscount;
	private String groupingName;
	private String destination;
	/**
	 * Status and pay mode are arbitrary strings; no allowed set of values is enforced here.
	 */
	private String contractStatus;
	private String contractPayMode;
	private String notes;
	private String userName;
	/**
	 * Creation time is held as whatever string the caller supplies; no date format is imposed or
	 * checked.
	 */
	private String createTime;
	private String longContract;
	private String reserveContract;
	/**
	 * Two separate fields, remain_quantity and remainQuantity, exist side by side with their own
	 * accessors. Setting one leaves the other unchanged, so code must read the same one it writes.
	 */
	private String remain_quantity;
	private String destinationProvName;
	private String destinationProvCd;
	private String destinationCityName;
	private String destinationCityCd;
	private String destinationAreaName;
	private String destinationAreaCd;
	private String destinationAddress;
	private String consigneeName;
	private String consigneeTelephone;
	private String carNumber;
	/**
	 * notes1 is independent of notes; both are Strings with separate getters and setters.
	 */
	private String notes1;
	private String remainQuantity;
	/**
	 * Held as a String rather than a boolean, so its meaning depends on the text the caller
	 * stores.
	 */
	private String isDistribution;
	
	//合同子表数据
	private ArrayList<TrackChildEntity> contractListDeatil;
	/**
	 * Primitive id is 0 after the no-argument constructor and can never be null, so 0 cannot be
	 * told apart from an unset value by this field alone.
	 */
	private int id;
	//已选类型
	private String choseType;
	private String choseTypeCode;
	
	
	
	/**
	 * Leaves every reference field null, including the detail list, so code that iterates
	 * getContractListDeatil on such an object must first set a list.
	 */
	public TrackEntity() {
		super();
	}



	/**
	 * Arguments map to fields in declaration order. With many consecutive String parameters, a
	 * swapped pair compiles and lands in the wrong field, so match names carefully when calling or
	 * extending it.
	 */
	public TrackEntity(String contractNo, String itemQuantity,
			String itemTotalWeight, String itemPrice,
			String itemActualQuantity, String itemAcutalWeight,
			String itemActualPrice, String contractDiscount,
			String groupingName, String destination, String contractStatus,
			String contractPayMode, String notes, String userName,
			String createTime, String longContract, String reserveContract,
			String remain_quantity, String destinationProvName,
			String destinationProvCd, String destinationCityName,
			String destinationCityCd, String destinationAreaName,
			String destinationAreaCd, String destinationAddress,
			String consigneeName, String consigneeTelephone,
			String carNumber, String notes1, String remainQuantity,
			String isDistribution,
			ArrayList<TrackChildEntity> contractListDeatil, int id,
			String choseType, String choseTypeCode) {
		super();
		this.contractNo = contractNo;
		this.itemQuantity = itemQuantity;
		this.itemTotalWeight = itemTotalWeight;
		this.itemPrice = itemPrice;
		this.itemActualQuantity = itemActualQuantity;
		this.itemAcutalWeight = itemAcutalWeight;
		this.itemActualPrice = itemActualPrice;
		this.contractDiscount = contractDiscount;
		this.groupingName = groupingName;
		this.destination = destination;
		this.contractStatus = contractStatus;
		this.contractPayMode = contractPayMode;
		this.notes = notes;
		this.userName = userName;
		this.createTime = createTime;
		this.longContract = longContract;
		this.reserveContract = reserveContract;
		this.remain_quantity = remain_quantity;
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
		this.notes1 = notes1;
		this.remainQuantity = remainQuantity;
		this.isDistribution = isDistribution;
		// The list reference is stored as passed, not copied, so later changes made through the
		// caller's list show up in this object and the reverse; a null list is accepted.
		this.contractListDeatil = contractListDeatil;
		this.id = id;
		this.choseType = choseType;
		this.choseTypeCode = choseTypeCode;
	}



	public String getContractNo() {
		return contractNo;
	}



	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}



	public String getItemQuantity() {
		return itemQuantity;
	}



	public void setItemQuantity(String itemQuantity) {
		this.itemQuantity = itemQuantity;
	}



	public String getItemTotalWeight() {
		return itemTotalWeight;
	}



	public void setItemTotalWeight(String itemTotalWeight) {
		this.itemTotalWeight = itemTotalWeight;
	}



	public String getItemPrice() {
		return itemPrice;
	}



	public void setItemPrice(String itemPrice) {
		this.itemPrice = itemPrice;
	}



	public String getItemActualQuantity() {
		return itemActualQuantity;
	}



	public void setItemActualQuantity(String itemActualQuantity) {
		this.itemActualQuantity = itemActualQuantity;
	}



	public String getItemAcutalWeight() {
		return itemAcutalWeight;
	}



	public void setItemAcutalWeight(String itemAcutalWeight) {
		this.itemAcutalWeight = itemAcutalWeight;
	}



	public String getItemActualPrice() {
		return itemActualPrice;
	}



	public void setItemActualPrice(String itemActualPrice) {
		this.itemActualPrice = itemActualPrice;
	}



	public String getContractDiscount() {
		return contractDiscount;
	}



	public void setContractDiscount(String contractDiscount) {
		this.contractDiscount = contractDiscount;
	}



	public String getGroupingName() {
		return groupingName;
	}



	public void setGroupingName(String groupingName) {
		this.groupingName = groupingName;
	}



	public String getDestination() {
		return destination;
	}



	public void setDestination(String destination) {
		this.destination = destination;
	}



	public String getContractStatus() {
		return contractStatus;
	}



	public void setContractStatus(String contractStatus) {
		this.contractStatus = contractStatus;
	}



	public String getContractPayMode() {
		return contractPayMode;
	}



	public void setContractPayMode(String contractPayMode) {
		this.contractPayMode = contractPayMode;
	}



	public String getNotes() {
		return notes;
	}



	public void setNotes(String notes) {
		this.notes = notes;
	}



	public String getUserName() {
		return userName;
	}



	public void setUserName(String userName) {
		this.userName = userName;
	}



	public String getCreateTime() {
		return createTime;
	}



	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}



	public String getLongContract() {
		return longContract;
	}



	public void setLongContract(String longContract) {
		this.longContract = longContract;
	}



	public String getReserveContract() {
		return reserveContract;
	}



	public void setReserveContract(String reserveContract) {
		this.reserveContract = reserveContract;
	}



	public String getRemain_quantity() {
		return remain_quantity;
	}



	public void setRemain_quantity(String remain_quantity) {
		this.remain_quantity = remain_quantity;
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



	public String getNotes1() {
		return notes1;
	}



	public void setNotes1(String notes1) {
		this.notes1 = notes1;
	}



	/**
	 * Reads remainQuantity only; a value set through setRemain_quantity is returned by
	 * getRemain_quantity instead.
	 */
	public String getRemainQuantity() {
		return remainQuantity;
	}



	public void setRemainQuantity(String remainQuantity) {
		this.remainQuantity = remainQuantity;
	}



	public String getIsDistribution() {
		return isDistribution;
	}



	public void setIsDistribution(String isDistribution) {
		this.isDistribution = isDistribution;
	}



	/**
	 * Returns the stored list itself, so adding or removing rows on the result changes this
	 * contract's detail rows directly. It returns null if no list was ever set.
	 */
	public ArrayList<TrackChildEntity> getContractListDeatil() {
		return contractListDeatil;
	}



	public void setContractListDeatil(
			ArrayList<TrackChildEntity> contractListDeatil) {
		// Replaces the whole list reference; rows held in the previous list are not merged or
		// carried over.
		this.contractListDeatil = contractListDeatil;
	}



	public int getId() {
		return id;
	}



	public void setId(int id) {
		this.id = id;
	}



	public String getChoseType() {
		return choseType;
	}



	public void setChoseType(String choseType) {
		this.choseType = choseType;
	}



	public String getChoseTypeCode() {
		return choseTypeCode;
	}



	/**
	 * The type name and its code are set independently; nothing here keeps choseTypeCode matched
	 * to choseType.
	 */
	public void setChoseTypeCode(String choseTypeCode) {
		this.choseTypeCode = choseTypeCode;
	}
	
	
	
}
