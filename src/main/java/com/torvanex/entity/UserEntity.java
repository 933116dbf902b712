/*
 * Holds a server reply as plain serializable data: a message code, a message text and an optional
 * UserBean payload. UserBean is a flat record of String fields. Each getter or setter reads or
 * writes its field directly, with no parsing, validation or defaults. Both classes implement
 * Serializable and every field is a String, so a UserEntity can be serialized together with its
 * result. No call order is required between methods; a field read before it is set returns null.
 */
package com.torvanex.entity;

import java.io.Serializable;

/**
 * The three fields are independent, so setting result leaves msgcode and msg untouched, and
 * callers must set each one themselves.
 */
public class UserEntity implements Serializable {

	/**
	 * Kept as a String, so any status check is a text comparison; it is null until setMsgcode is
	 * called.
	 */
	private String msgcode;
	private String msg;
	/**
	 * Null until setResult is called, so callers that read user fields through getResult must
	 * check it first.
	 */
	private UserBean result;

	public String getMsgcode() {
		return msgcode;
	}

	public void setMsgcode(String msgcode) {
		this.msgcode = msgcode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public UserBean getResult() {
		return result;
	}

	public void setResult(UserBean result) {
		this.result = result;
	}

	/**
	 * Declared static, so a UserBean holds no reference to an enclosing UserEntity and can be
	 * created, passed and serialized on its own.
	 */
	public static class UserBean implements Serializable {

		/**
		 * Field declarations are spread through the class body; Java resolves fields wherever they
		 * appear, so getters placed above a field's declaration, such as getPassword, still
		 * compile.
		 */
		private String address;
		private String city_cd;
		private String area_cd;
		private String check_status;
		private String grouping_cd;

		/**
		 * The three *_photo_id fields are stored apart from the matching photo fields declared
		 * further down; setting one never updates its counterpart.
		 */
		private String grouping_legalperson_photo_id;
		private String id_photo_id;
		private String invoice_legalperson_photo_id;
		/**
		 * Region names sit alongside the prov_cd, city_cd and area_cd codes but are independent
		 * strings; setProv_cd, for example, leaves prov_name unchanged.
		 */
		private String prov_name;
		private String city_name;
		private String area_name;

		/**
		 * Returns exactly the string last passed to setPassword, or null, with no transformation.
		 */
		public String getPassword() {
			return password;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public String getProv_name() {
			return prov_name;
		}

		public void setProv_name(String prov_name) {
			this.prov_name = prov_name;
		}

		public String getCity_name() {
			return city_name;
		}

		public void setCity_name(String city_name) {
			this.city_name = city_name;
		}

		public String getArea_name() {
			return area_name;
		}

		public void setArea_name(String area_name) {
			this.area_name = area_name;
		}

		private String linkman_mobile;
		private String sales_man;
		private String grouping_legalperson;
		private String id_photo;
		private String grouping_legalperson_photo;
		private String legalperson;
		private String fax_number;
		private String zip_code;
		/**
		 * Dates and amounts such as established_date and registered_capita are plain Strings here,
		 * so no format is checked when they are set.
		 */
		private String established_date;
		private String grouping_taxid;
		private String tel_number;
		private String grouping_bankname;
		private String grouping_bankcode;
		private String grouping_bankaccount;
		private String invoice_legalperson;
		private String addressee;
		private String addressee_phone;
		/**
		 * invoice_mode and invoice_mode_name are two separate values, and neither is derived from
		 * the other.
		 */
		private String invoice_mode;
		private String invoice_address;
		private String invoice_legalperson_photo;
		private String registered_capita;
		private String invoice_mode_name;
		private String grouping_name;
		private String grouping_photo_id;

		public String getGrouping_name() {
			return grouping_name;
		}

		public void setGrouping_name(String grouping_name) {
			this.grouping_name = grouping_name;
		}

		public String getProv_cd() {
			return prov_cd;
		}

		public void setProv_cd(String prov_cd) {
			this.prov_cd = prov_cd;
		}

		/**
		 * Accessor names keep the field's underscores, so JavaBeans introspection derives the
		 * property name city_cd from getCity_cd, the same spelling as the field.
		 */
		public String getCity_cd() {
			return city_cd;
		}

		public void setCity_cd(String city_cd) {
			this.city_cd = city_cd;
		}

		public String getArea_cd() {
			return area_cd;
		}

		public void setArea_cd(String area_cd) {
			this.area_cd = area_cd;
		}

		private String prov_cd;
		private String password;

		/**
		 * userCode and voidCode use camel case, unlike the other fields, so their derived bean
		 * property names are userCode and voidCode.
		 */
		private String userCode;
		private String voidCode;

		public String getUserCode() {
			return userCode;
		}

		public void setUserCode(String userCode) {
			this.userCode = userCode;
		}

		public String getLinkman_mobile() {
			return linkman_mobile;
		}

		public void setLinkman_mobile(String linkman_mobile) {
			this.linkman_mobile = linkman_mobile;
		}

		public String getAddress() {
			return address;
		}

		/**
		 * address and invoice_address are distinct fields, so updating one leaves the other as it
		 * was.
		 */
		public void setAddress(String address) {
			this.address = address;
		}

		public String getSales_man() {
			return sales_man;
		}

		public void setSales_man(String sales_man) {
			this.sales_man = sales_man;
		}

		public String getGrouping_legalperson() {
			return grouping_legalperson;
		}

		public void setGrouping_legalperson(String grouping_legalperson) {
			this.grouping_legalperson = grouping_legalperson;
		}

		public String getId_photo() {
			return id_photo;
		}

		public void setId_photo(String id_photo) {
			this.id_photo = id_photo;
		}

		public String getGrouping_legalperson_photo() {
			return grouping_legalperson_photo;
		}

		public void setGrouping_legalperson_photo(String grouping_legalperson_photo) {
			this.grouping_legalperson_photo = grouping_legalperson_photo;
		}

		public String getLegalperson() {
			return legalperson;
		}

		public void setLegalperson(String legalperson) {
			this.legalperson = legalperson;
		}

		public String getFax_number() {
			return fax_number;
		}

		public void setFax_number(String fax_number) {
			this.fax_number = fax_number;
		}

		public String getZip_code() {
			return zip_code;
		}

		public void setZip_code(String zip_code) {
			this.zip_code = zip_code;
		}

		public String getEstablished_date() {
			return established_date;
		}

		public void setEstablished_date(String established_date) {
			this.established_date = established_date;
		}

		public String getGrouping_taxid() {
			return grouping_taxid;
		}

		public void setGrouping_taxid(String grouping_taxid) {
			this.grouping_taxid = grouping_taxid;
		}

		public String getTel_number() {
			return tel_number;
		}

		public void setTel_number(String tel_number) {
			this.tel_number = tel_number;
		}

		public String getGrouping_bankname() {
			return grouping_bankname;
		}

		public void setGrouping_bankname(String grouping_bankname) {
			this.grouping_bankname = grouping_bankname;
		}

		public String getGrouping_bankcode() {
			return grouping_bankcode;
		}

		public void setGrouping_bankcode(String grouping_bankcode) {
			this.grouping_bankcode = grouping_bankcode;
		}

		public String getGrouping_bankaccount() {
			return grouping_bankaccount;
		}

		public void setGrouping_bankaccount(String grouping_bankaccount) {
			this.grouping_bankaccount = grouping_bankaccount;
		}

		public String getInvoice_legalperson() {
			return invoice_legalperson;
		}

		public void setInvoice_legalperson(String invoice_legalperson) {
			this.invoice_legalperson = invoice_legalperson;
		}

		public String getAddressee() {
			return addressee;
		}

		public void setAddressee(String addressee) {
			this.addressee = addressee;
		}

		public String getAddressee_phone() {
			return addressee_phone;
		}

		public void setAddressee_phone(String addressee_phone) {
			this.addressee_phone = addressee_phone;
		}

		public String getInvoice_mode() {
			return invoice_mode;
		}

		public void setInvoice_mode(String invoice_mode) {
			this.invoice_mode = invoice_mode;
		}

		public String getInvoice_address() {
			return invoice_address;
		}

		public void setInvoice_address(String invoice_address) {
			this.invoice_address = invoice_address;
		}

		public String getInvoice_legalperson_photo() {
			return invoice_legalperson_photo;
		}

		public void setInvoice_legalperson_photo(String invoice_legalperson_photo) {
			this.invoice_legalperson_photo = invoice_legalperson_photo;
		}

		public String getRegistered_capita() {
			return registered_capita;
		}

		public void setRegistered_capita(String registered_capita) {
			this.registered_capita = registered_capita;
		}

		public String getInvoice_mode_name() {
			return invoice_mode_name;
		}

		public void setInvoice_mode_name(String invoice_mode_name) {
			this.invoice_mode_name = invoice_mode_name;
		}

		/**
		 * check_status is stored as given; this class attaches no meaning to its values.
		 */
		public String getCheck_status() {
			return check_status;
		}

		public void setCheck_status(String check_status) {
			this.check_status = check_status;
		}

		public String getGrouping_legalperson_photo_id() {
			return grouping_legalperson_photo_id;
		}

		public void setGrouping_legalperson_photo_id(String grouping_legalperson_photo_id) {
			this.grouping_legalperson_photo_id = grouping_legalperson_photo_id;
		}

		public String getId_photo_id() {
			return id_photo_id;
		}

		public void setId_photo_id(String id_photo_id) {
			this.id_photo_id = id_photo_id;
		}

		public String getInvoice_legalperson_photo_id() {
			return invoice_legalperson_photo_id;
		}

		public void setInvoice_legalperson_photo_id(String invoice_legalperson_photo_id) {
			this.invoice_legalperson_photo_id = invoice_legalperson_photo_id;
		}

		public String getGrouping_cd() {
			return grouping_cd;
		}

		public void setGrouping_cd(String grouping_cd) {
			this.grouping_cd = grouping_cd;
		}

		public String getVoidCode() {
			return voidCode;
		}

		/**
		 * Like every setter here, it accepts null and overwrites any earlier value.
		 */
		public void setVoidCode(String voidCode) {
			this.voidCode = voidCode;
		}
	}
}
