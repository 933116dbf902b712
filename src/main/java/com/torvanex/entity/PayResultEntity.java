/*
 * Holds a nested result in plain mutable objects. The outer holder pairs a code string and a
 * message string with one ResultBean. That ResultBean carries three summary strings and a list of
 * ContractListBean rows, each row a flat set of string fields. Nothing here computes, converts or
 * checks a value: every getter returns exactly what was last set, and anything never set, the list
 * included, stays null. Unlike the other entities in this package, none of these three classes
 * implements Serializable.
 */
package com.torvanex.entity;

import java.util.List;

/**
 * The three top-level fields are independent and none is required, so a caller must null-check
 * result before reaching into it, whatever msgcode holds.
 */
public class PayResultEntity {

    /**
     * Null until setResult is called, so getResult().getContractList() on a fresh holder throws
     * NullPointerException.
     */
    private ResultBean result;
    private String msgcode;
    private String msg;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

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

    /**
     * Static nested class, so a ResultBean can be created and filled on its own without an
     * enclosing PayResultEntity.
     */
    public static class ResultBean {

        /**
         * The totals are kept as text, not numbers. No parsing or summing happens here, so any
         * arithmetic over the contractList rows must be done by the caller, which must also cope
         * with null or non-numeric strings.
         */
        private String totalWeight;
        private String totalAmount;
        private String billWeight;
        /**
         * setContractList stores the caller's list reference without copying, and getContractList
         * returns that same list. Later edits to it show through this object, and a null list
         * stays null rather than becoming empty.
         */
        private List<ContractListBean> contractList;

        public String getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(String totalWeight) {
            this.totalWeight = totalWeight;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getBillWeight() {
            return billWeight;
        }

        public void setBillWeight(String billWeight) {
            this.billWeight = billWeight;
        }

        public List<ContractListBean> getContractList() {
            return contractList;
        }

        public void setContractList(List<ContractListBean> contractList) {
            this.contractList = contractList;
        }

        /**
         * Static nested row type; each instance is one entry of contractList. Every member below
         * belongs inside this class's braces, including one_invoice and contractDeal with their
         * accessors further down, whatever their indentation suggests.
         */
        public static class ContractListBean {

            /**
             * Field names keep their underscores, and each getter and setter is named after
             * exactly one field (getCity_name reads city_name). Renaming a field therefore means
             * renaming its accessor pair as well.
             */
            private String city_name;
            private String contract_status;
            /**
             * contract_status and contract_status_code are stored separately, with no link kept
             * between them. Setting one leaves the other unchanged, so a row can hold a code that
             * does not match its status text.
             */
            private String contract_status_code;
            private String contract_no;
            private String total_actual_weight;
            private String prov_name;
            /**
             * done_bill_amount and undo_bill_amount are independent strings. Nothing here keeps
             * them consistent with each other or with total_trans_amount.
             */
            private String done_bill_amount;
            private String pay_mode_name;
            private String country_name;
            private String grouping_name;
            private String contract_notes;
            private String total_trans_amount;
            private String consignee_name;
            private String contract_type;
            private String trans_settle_type;
            /**
             * big_contract_no is a value separate from contract_no; neither is filled from the
             * other.
             */
            private String big_contract_no;
            private String oriented;
            private String seller_grouping_name;
            private String tidan_info;
            private String create_typ;
            private String delivery_way;
            /**
             * active_date, valid_time and create_time are plain strings with no format enforced.
             * Comparing or sorting rows by them needs parsing first.
             */
            private String active_date;
            /**
             * contract_paymode, pay_mode_name, pay_method and pay_mode are four separate strings
             * with their own accessors. None is derived from another, so each must be set on its
             * own.
             */
            private String contract_paymode;
            private String consignee_telephone;
            private String destination;
            private String app_cd;
            private String pay_method;
            private String valid_time;
            private String contract_info;
            private String agent_user;
            private String create_time;
            private String pay_mode;
            private String trans_type;
            private String notes;
            private String undo_bill_amount;

    /**
     * Declared between accessors at a shallower indent, but still a ContractListBean field. Each
     * row has its own value, which is null until setOne_invoice is called.
     */
    private String one_invoice;

    public String getOne_invoice() {
        return one_invoice;
    }

    public void setOne_invoice(String one_invoice) {
        this.one_invoice = one_invoice;
    }

    /**
     * Also a ContractListBean field, not a ResultBean one. Its getter and setter are the last pair
     * in the class.
     */
    private String contractDeal;

            /**
             * From here on each accessor is a plain read or write of the matching field, with no
             * trimming, validation or defaulting. An empty string set through a setter comes back
             * as an empty string, and an unset field comes back null.
             */
            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getContract_status() {
                return contract_status;
            }

            public void setContract_status(String contract_status) {
                this.contract_status = contract_status;
            }

            public String getContract_status_code() {
                return contract_status_code;
            }

            public void setContract_status_code(String contract_status_code) {
                this.contract_status_code = contract_status_code;
            }

            public String getContract_no() {
                return contract_no;
            }

            public void setContract_no(String contract_no) {
                this.contract_no = contract_no;
            }

            public String getTotal_actual_weight() {
                return total_actual_weight;
            }

            public void setTotal_actual_weight(String total_actual_weight) {
                this.total_actual_weight = total_actual_weight;
            }

            public String getProv_name() {
                return prov_name;
            }

            public void setProv_name(String prov_name) {
                this.prov_name = prov_name;
            }

            public String getDone_bill_amount() {
                return done_bill_amount;
            }

            public void setDone_bill_amount(String done_bill_amount) {
                this.done_bill_amount = done_bill_amount;
            }

            public String getPay_mode_name() {
                return pay_mode_name;
            }

            public void setPay_mode_name(String pay_mode_name) {
                this.pay_mode_name = pay_mode_name;
            }

            public String getCountry_name() {
                return country_name;
            }

            public void setCountry_name(String country_name) {
                this.country_name = country_name;
            }

            public String getGrouping_name() {
                return grouping_name;
            }

            public void setGrouping_name(String grouping_name) {
                this.grouping_name = grouping_name;
            }

            public String getContract_notes() {
                return contract_notes;
            }

            public void setContract_notes(String contract_notes) {
                this.contract_notes = contract_notes;
            }

            public String getTotal_trans_amount() {
                return total_trans_amount;
            }

            public void setTotal_trans_amount(String total_trans_amount) {
                this.total_trans_amount = total_trans_amount;
            }

            public String getConsignee_name() {
                return consignee_name;
            }

            public void setConsignee_name(String consignee_name) {
                this.consignee_name = consignee_name;
            }

            public String getContract_type() {
                return contract_type;
            }

            public void setContract_type(String contract_type) {
                this.contract_type = contract_type;
            }

            public String getTrans_settle_type() {
                return trans_settle_type;
            }

            public void setTrans_settle_type(String trans_settle_type) {
                this.trans_settle_type = trans_settle_type;
            }

            public String getBig_contract_no() {
                return big_contract_no;
            }

            public void setBig_contract_no(String big_contract_no) {
                this.big_contract_no = big_contract_no;
            }

            public String getOriented() {
                return oriented;
            }

            public void setOriented(String oriented) {
                this.oriented = oriented;
            }

            public String getSeller_grouping_name() {
                return seller_grouping_name;
            }

            public void setSeller_grouping_name(String seller_grouping_name) {
                this.seller_grouping_name = seller_grouping_name;
            }

            public String getTidan_info() {
                return tidan_info;
            }

            public void setTidan_info(String tidan_info) {
                this.tidan_info = tidan_info;
            }

            public String getCreate_typ() {
                return create_typ;
            }

            public void setCreate_typ(String create_typ) {
                this.create_typ = create_typ;
            }

            public String getDelivery_way() {
                return delivery_way;
            }

            public void setDelivery_way(String delivery_way) {
                this.delivery_way = delivery_way;
            }

            public String getActive_date() {
                return active_date;
            }

            public void setActive_date(String active_date) {
                this.active_date = active_date;
            }

            public String getContract_paymode() {
                return contract_paymode;
            }

            public void setContract_paymode(String contract_paymode) {
                this.contract_paymode = contract_paymode;
            }

            public String getConsignee_telephone() {
                return consignee_telephone;
            }

            public void setConsignee_telephone(String consignee_telephone) {
                this.consignee_telephone = consignee_telephone;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getApp_cd() {
                return app_cd;
            }

            public void setApp_cd(String app_cd) {
                this.app_cd = app_cd;
            }

            public String getPay_method() {
                return pay_method;
            }

            public void setPay_method(String pay_method) {
                this.pay_method = pay_method;
            }

            public String getValid_time() {
                return valid_time;
            }

            public void setValid_time(String valid_time) {
                this.valid_time = valid_time;
            }

            public String getContract_info() {
                return contract_info;
            }

            public void setContract_info(String contract_info) {
                this.contract_info = contract_info;
            }

            public String getAgent_user() {
                return agent_user;
            }

            public void setAgent_user(String agent_user) {
                this.agent_user = agent_user;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getPay_mode() {
                return pay_mode;
            }

            public void setPay_mode(String pay_mode) {
                this.pay_mode = pay_mode;
            }

            public String getTrans_type() {
                return trans_type;
            }

            public void setTrans_type(String trans_type) {
                this.trans_type = trans_type;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            /**
             * undo_bill_amount is returned as stored. Nothing here works it out from
             * total_trans_amount minus done_bill_amount.
             */
            public String getUndo_bill_amount() {
                return undo_bill_amount;
            }

            public void setUndo_bill_amount(String undo_bill_amount) {
                this.undo_bill_amount = undo_bill_amount;
            }

            /**
             * Reads the per-row contractDeal field declared above the accessors. Each
             * ContractListBean in contractList has its own value.
             */
            public String getContractDeal() {
                return contractDeal;
            }

            public void setContractDeal(String contractDeal) {
                this.contractDeal = contractDeal;
            }
        }
    }
}
