/*
 * Holds one detail row of a contract as a serializable value object: each value sits in a private
 * field, with a no-argument constructor, an all-fields constructor, and a plain getter and setter
 * for every field. No method reads or changes any field other than its own, so no value is
 * computed, checked or kept in step with another here. Whatever filling order or consistency the
 * rows need is left to the code that builds them.
 */
package com.torvanex.entity;

import java.io.Serializable;

/**
 * Instances can be written with Java serialization because every field is a String or an int.
 * Since no serialVersionUID is declared, the runtime derives one from the class layout, so adding,
 * removing or retyping a field changes it and streams written before the change no longer read
 * back.
 */
public class TrackChildEntity implements Serializable {
	//合同子表数据
		private String contractNo;
		/**
		 * Price, quantity and weight values here are kept as text, not numbers, so a value such as
		 * "12.50" is stored exactly as given. Any arithmetic on them needs parsing by the caller,
		 * and a null or non-numeric string is accepted without complaint.
		 */
		private String itemPrice;
		private String itemUnitPrice;
		private String itemQuantity;
		private String itemTotalWeight;
		private String itemQualityObjection;
		private String categorie;
		private String categorieCode;
		private String itemName;
		private String itemCd;
		private String itemModel;
		private String itemModelCode;
		private String itemTexture;
		private String textTureCode;
		private String itemProducingArea;
		private String warehouseName;
		private String destination;
		private String itemPackageNo;
		private String itemResourceNo;
		private String itemMetering;
		private String notes;
		private String blNo;
		private String listingCd;
		private String detailItemQualityObjection;
		private String itemActualQuantity;
		private String itemActualWeight;
		private String leftQuantity;
		private String leftWeight;
		private String itemWeight;
		/**
		 * The only primitive field: it cannot hold null, and it is 0 after the no-argument
		 * constructor until setId or the full constructor assigns it.
		 */
		private int id;
		//剩余数量备份
		private String itemLeftQuantityBackup;
		//剩余重量备份
		private String itemLeftWeightBackup;
		
		
		
		/**
		 * Leaves every String field null and id at 0, so a row built this way must be filled
		 * through the setters before its values are used.
		 */
		public TrackChildEntity() {
			super();
		}




		/**
		 * Parameters follow the field declaration order, and since all but id are String, swapping
		 * two neighbouring arguments still compiles and silently stores each value in the wrong
		 * field. Check the order when adding a field or calling this.
		 */
		public TrackChildEntity(String contractNo, String itemPrice,
				String itemUnitPrice, String itemQuantity,
				String itemTotalWeight, String itemQualityObjection,
				String categorie, String categorieCode, String itemName,
				String itemCd, String itemModel, String itemModelCode,
				String itemTexture, String textTureCode,
				String itemProducingArea, String warehouseName,
				String destination, String itemPackageNo, String itemResourceNo,
				String itemMetering, String notes, String blNo,
				String listingCd, String detailItemQualityObjection,
				String itemActualQuantity, String itemActualWeight,
				String leftQuantity, String leftWeight, String itemWeight,
				int id, String itemLeftQuantityBackup,
				String itemLeftWeightBackup) {
			// Calls the Object constructor, which does nothing here; each argument is then
			// assigned to its field with no trimming, validation or null check.
			super();
			this.contractNo = contractNo;
			this.itemPrice = itemPrice;
			this.itemUnitPrice = itemUnitPrice;
			this.itemQuantity = itemQuantity;
			this.itemTotalWeight = itemTotalWeight;
			this.itemQualityObjection = itemQualityObjection;
			this.categorie = categorie;
			this.categorieCode = categorieCode;
			this.itemName = itemName;
			this.itemCd = itemCd;
			this.itemModel = itemModel;
			this.itemModelCode = itemModelCode;
			this.itemTexture = itemTexture;
			this.textTureCode = textTureCode;
			this.itemProducingArea = itemProducingArea;
			this.warehouseName = warehouseName;
			this.destination = destination;
			this.itemPackageNo = itemPackageNo;
			this.itemResourceNo = itemResourceNo;
			this.itemMetering = itemMetering;
			this.notes = notes;
			this.blNo = blNo;
			this.listingCd = listingCd;
			this.detailItemQualityObjection = detailItemQualityObjection;
			this.itemActualQuantity = itemActualQuantity;
			this.itemActualWeight = itemActualWeight;
			this.leftQuantity = leftQuantity;
			this.leftWeight = leftWeight;
			this.itemWeight = itemWeight;
			this.id = id;
			this.itemLeftQuantityBackup = itemLeftQuantityBackup;
			this.itemLeftWeightBackup = itemLeftWeightBackup;
		}




		public String getContractNo() {
			return contractNo;
		}




		public void setContractNo(String contractNo) {
			this.contractNo = contractNo;
		}




		public String getItemPrice() {
			return itemPrice;
		}




		public void setItemPrice(String itemPrice) {
			this.itemPrice = itemPrice;
		}




		public String getItemUnitPrice() {
			return itemUnitPrice;
		}




		public void setItemUnitPrice(String itemUnitPrice) {
			this.itemUnitPrice = itemUnitPrice;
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




		public String getItemQualityObjection() {
			return itemQualityObjection;
		}




		public void setItemQualityObjection(String itemQualityObjection) {
			this.itemQualityObjection = itemQualityObjection;
		}




		public String getCategorie() {
			return categorie;
		}




		public void setCategorie(String categorie) {
			this.categorie = categorie;
		}




		public String getCategorieCode() {
			return categorieCode;
		}




		public void setCategorieCode(String categorieCode) {
			this.categorieCode = categorieCode;
		}




		public String getItemName() {
			return itemName;
		}




		public void setItemName(String itemName) {
			this.itemName = itemName;
		}




		public String getItemCd() {
			return itemCd;
		}




		public void setItemCd(String itemCd) {
			this.itemCd = itemCd;
		}




		public String getItemModel() {
			return itemModel;
		}




		public void setItemModel(String itemModel) {
			this.itemModel = itemModel;
		}




		public String getItemModelCode() {
			return itemModelCode;
		}




		public void setItemModelCode(String itemModelCode) {
			this.itemModelCode = itemModelCode;
		}




		public String getItemTexture() {
			return itemTexture;
		}




		public void setItemTexture(String itemTexture) {
			this.itemTexture = itemTexture;
		}




		public String getTextTureCode() {
			return textTureCode;
		}




		public void setTextTureCode(String textTureCode) {
			this.textTureCode = textTureCode;
		}




		public String getItemProducingArea() {
			return itemProducingArea;
		}




		public void setItemProducingArea(String itemProducingArea) {
			this.itemProducingArea = itemProducingArea;
		}




		public String getWarehouseName() {
			return warehouseName;
		}




		public void setWarehouseName(String warehouseName) {
			this.warehouseName = warehouseName;
		}




		public String getDestination() {
			return destination;
		}




		public void setDestination(String destination) {
			this.destination = destination;
		}




		public String getItemPackageNo() {
			return itemPackageNo;
		}




		public void setItemPackageNo(String itemPackageNo) {
			this.itemPackageNo = itemPackageNo;
		}




		public String getItemResourceNo() {
			return itemResourceNo;
		}




		public void setItemResourceNo(String itemResourceNo) {
			this.itemResourceNo = itemResourceNo;
		}




		public String getItemMetering() {
			return itemMetering;
		}




		public void setItemMetering(String itemMetering) {
			this.itemMetering = itemMetering;
		}




		public String getNotes() {
			return notes;
		}




		public void setNotes(String notes) {
			this.notes = notes;
		}




		public String getBlNo() {
			return blNo;
		}




		public void setBlNo(String blNo) {
			this.blNo = blNo;
		}




		public String getListingCd() {
			return listingCd;
		}




		public void setListingCd(String listingCd) {
			this.listingCd = listingCd;
		}




		public String getDetailItemQualityObjection() {
			return detailItemQualityObjection;
		}




		public void setDetailItemQualityObjection(String detailItemQualityObjection) {
			this.detailItemQualityObjection = detailItemQualityObjection;
		}




		public String getItemActualQuantity() {
			return itemActualQuantity;
		}




		public void setItemActualQuantity(String itemActualQuantity) {
			this.itemActualQuantity = itemActualQuantity;
		}




		public String getItemActualWeight() {
			return itemActualWeight;
		}




		public void setItemActualWeight(String itemActualWeight) {
			this.itemActualWeight = itemActualWeight;
		}




		/**
		 * Remaining quantity is stored on its own; nothing in this class links it to itemQuantity,
		 * itemActualQuantity or itemLeftQuantityBackup, so changing one does not change the
		 * others.
		 */
		public String getLeftQuantity() {
			return leftQuantity;
		}




		public void setLeftQuantity(String leftQuantity) {
			this.leftQuantity = leftQuantity;
		}




		/**
		 * Like leftQuantity, the remaining weight is an independent text value and is not derived
		 * from itemTotalWeight or itemActualWeight.
		 */
		public String getLeftWeight() {
			return leftWeight;
		}




		public void setLeftWeight(String leftWeight) {
			this.leftWeight = leftWeight;
		}




		public String getItemWeight() {
			return itemWeight;
		}




		public void setItemWeight(String itemWeight) {
			this.itemWeight = itemWeight;
		}




		public int getId() {
			return id;
		}




		public void setId(int id) {
			this.id = id;
		}




		public String getItemLeftQuantityBackup() {
			return itemLeftQuantityBackup;
		}




		/**
		 * Stores the backup as given and never copies it from or back to leftQuantity; any copying
		 * between the two is done by callers.
		 */
		public void setItemLeftQuantityBackup(String itemLeftQuantityBackup) {
			this.itemLeftQuantityBackup = itemLeftQuantityBackup;
		}




		public String getItemLeftWeightBackup() {
			return itemLeftWeightBackup;
		}




		/**
		 * As with the quantity backup, the weight backup is written only through this setter or
		 * the full constructor and is never synchronised with leftWeight.
		 */
		public void setItemLeftWeightBackup(String itemLeftWeightBackup) {
			this.itemLeftWeightBackup = itemLeftWeightBackup;
		}
		
	
}
