/*
 * Holds a nested data tree. The top level carries msgcode and msg plus one ResultBean. That
 * ResultBean carries four summary strings and a list of BillListBean rows, and each row carries
 * its own strings and a list of ItemList entries. No method computes or validates anything: each
 * getter returns its field and each setter replaces it, so data only goes in through setters and
 * comes out through getters. Every type implements Serializable, so the whole tree can be written
 * with Java serialization as long as the stored lists are serializable implementations too.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder. It declares no constructor, so the default one leaves msgcode, msg and result
 * all null until their setters run.
 */
public class MyBillEntity implements Serializable {
    /**
     * Kept as text, not a number, so checks against it need String equals rather than == or
     * numeric comparison.
     */
    private String msgcode;
    private String msg;
    /**
     * Null until setResult is called, so code reaching rows through getResult().getBillList() must
     * check both levels for null.
     */
    private ResultBean result;
    /**
     * Returns the stored reference itself, so changes made through the returned bean show up in
     * this entity.
     */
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
     * A static nested class, so it can be created and used without any MyBillEntity instance; it
     * is serialized along with the entity whenever result points to it.
     */
    public static class ResultBean implements Serializable {

        /**
         * All four summary values are strings, and nothing here parses them or ties them to the
         * rows in billList. Any numeric use must parse them and handle null or non-numeric text
         * itself.
         */
        private String actualWeight;
        private String invalidBillWeight;
        private String positiveMoney;
        private String positiveSum;
        /**
         * Starts null. A null list and an empty list stay distinct here, so loops over
         * getBillList() need a null check.
         */
        private List<BillListBean> billList;

        public String getActualWeight() {
            return actualWeight;
        }

        public void setActualWeight(String actualWeight) {
            this.actualWeight = actualWeight;
        }

        public String getInvalidBillWeight() {
            return invalidBillWeight;
        }

        public void setInvalidBillWeight(String invalidBillWeight) {
            this.invalidBillWeight = invalidBillWeight;
        }

        public String getPositiveMoney() {
            return positiveMoney;
        }

        public void setPositiveMoney(String positiveMoney) {
            this.positiveMoney = positiveMoney;
        }

        public String getPositiveSum() {
            return positiveSum;
        }

        public void setPositiveSum(String positiveSum) {
            this.positiveSum = positiveSum;
        }

        public List<BillListBean> getBillList() {
            return billList;
        }

        /**
         * Stores the caller's list without copying, so later edits the caller makes to that list
         * change this bean. For Java serialization the list's own class must also be Serializable.
         */
        public void setBillList(List<BillListBean> billList) {
            this.billList = billList;
        }

        /**
         * One row of billList, and also a static nested class. Every field except itemList is a
         * String, and every field starts null because no constructor sets them.
         */
        public static class BillListBean implements Serializable {

            /**
             * Accessor names mirror the snake_case field names exactly, e.g. bl_weight pairs with
             * getBl_weight and setBl_weight. Renaming one of them means changing the field, getter
             * and setter together to keep bean-style property lookup consistent.
             */
            private String bl_weight;
            private String big_contract_no;
            private String tran_statu;
            private String notes;
            private String arrive_station;
            private String contract_no;
            private String bill_status;
            private String bill_type;
            private String bl_no;
            private String city_code;
            private String status;
            /**
             * Held separately from bl_weight. Both are plain strings and no code keeps them
             * related.
             */
            private String bl_actual_weight;
            private String area_code;
            private String city_name;
            private String bl_amount;
            private String area_name;
            private String prov_code;
            private String app_cd;
            private String special_line;
            private String record_date;
            private String trans_type;
            private String prov_name;
            /**
             * A String, not a boolean, so tests on it must compare text, and a null value is
             * possible.
             */
            private String is_car;
            private String grouping_name;
            private String consignee_name;
            private String consignee_telephone;
            private String delivery_way;
            private String seller_grouping_name;
            private String destination;
            /**
             * Holds instances of the inner class ItemList declared at the bottom of this class. It
             * is null until setItemList is called.
             */
            private List<ItemList> itemList;

            /**
             * These three contract strings are independent fields; no code links them to
             * contract_no or big_contract_no.
             */
            private String long_contract;
            private String reserve_contract;
            private String return_contract;

            /**
             * Like record_date, a date kept as free text. No format is checked here, so parsing
             * and format errors belong to the caller.
             */
            private String out_date;

            private String carpool_mark;

            public String getOut_date() {
                return out_date;
            }

            public void setOut_date(String out_date) {
                this.out_date = out_date;
            }

            public String getCarpool_mark() {
                return carpool_mark;
            }

            public void setCarpool_mark(String carpool_mark) {
                this.carpool_mark = carpool_mark;
            }

            public String getLong_contract() {
                return long_contract;
            }

            public void setLong_contract(String long_contract) {
                this.long_contract = long_contract;
            }

            public String getReserve_contract() {
                return reserve_contract;
            }

            public void setReserve_contract(String reserve_contract) {
                this.reserve_contract = reserve_contract;
            }

            public String getReturn_contract() {
                return return_contract;
            }

            public void setReturn_contract(String return_contract) {
                this.return_contract = return_contract;
            }

            /**
             * Returns the live list, not a copy, so adding or removing items through it changes
             * this row.
             */
            public List<ItemList> getItemList() {
                return itemList;
            }

            /**
             * Keeps the caller's list reference as is. For the row to serialize, each element must
             * be an ItemList, which is Serializable, and the list class itself must be
             * Serializable.
             */
            public void setItemList(List<ItemList> itemList) {
                this.itemList = itemList;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getSeller_grouping_name() {
                return seller_grouping_name;
            }

            public void setSeller_grouping_name(String seller_grouping_name) {
                this.seller_grouping_name = seller_grouping_name;
            }

            public String getProv_code() {
                return prov_code;
            }

            public void setProv_code(String prov_code) {
                this.prov_code = prov_code;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public String getContract_no() {
                return contract_no;
            }

            public void setContract_no(String contract_no) {
                this.contract_no = contract_no;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getArea_code() {
                return area_code;
            }

            public void setArea_code(String area_code) {
                this.area_code = area_code;
            }

            public String getDelivery_way() {
                return delivery_way;
            }

            public void setDelivery_way(String delivery_way) {
                this.delivery_way = delivery_way;
            }

            public String getBill_status() {
                return bill_status;
            }

            public void setBill_status(String bill_status) {
                this.bill_status = bill_status;
            }

            public String getProv_name() {
                return prov_name;
            }

            public void setProv_name(String prov_name) {
                this.prov_name = prov_name;
            }

            public String getIs_car() {
                return is_car;
            }

            public void setIs_car(String is_car) {
                this.is_car = is_car;
            }

            public String getBill_type() {
                return bill_type;
            }

            public void setBill_type(String bill_type) {
                this.bill_type = bill_type;
            }

            public String getGrouping_name() {
                return grouping_name;
            }

            public void setGrouping_name(String grouping_name) {
                this.grouping_name = grouping_name;
            }

            public String getConsignee_telephone() {
                return consignee_telephone;
            }

            public void setConsignee_telephone(String consignee_telephone) {
                this.consignee_telephone = consignee_telephone;
            }

            public String getBl_amount() {
                return bl_amount;
            }

            public void setBl_amount(String bl_amount) {
                this.bl_amount = bl_amount;
            }

            public String getBl_actual_weight() {
                return bl_actual_weight;
            }

            public void setBl_actual_weight(String bl_actual_weight) {
                this.bl_actual_weight = bl_actual_weight;
            }

            public String getApp_cd() {
                return app_cd;
            }

            public void setApp_cd(String app_cd) {
                this.app_cd = app_cd;
            }

            public String getBl_weight() {
                return bl_weight;
            }

            public void setBl_weight(String bl_weight) {
                this.bl_weight = bl_weight;
            }

            public String getConsignee_name() {
                return consignee_name;
            }

            public void setConsignee_name(String consignee_name) {
                this.consignee_name = consignee_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getBig_contract_no() {
                return big_contract_no;
            }

            public void setBig_contract_no(String big_contract_no) {
                this.big_contract_no = big_contract_no;
            }

            public String getRecord_date() {
                return record_date;
            }

            public void setRecord_date(String record_date) {
                this.record_date = record_date;
            }

            public String getBl_no() {
                return bl_no;
            }

            public void setBl_no(String bl_no) {
                this.bl_no = bl_no;
            }

            public String getCity_code() {
                return city_code;
            }

            public void setCity_code(String city_code) {
                this.city_code = city_code;
            }

            public String getNotes() {
                return notes;
            }

            public void setNotes(String notes) {
                this.notes = notes;
            }

            public String getArrive_station() {
                return arrive_station;
            }

            public void setArrive_station(String arrive_station) {
                this.arrive_station = arrive_station;
            }

            public String getSpecial_line() {
                return special_line;
            }

            public void setSpecial_line(String special_line) {
                this.special_line = special_line;
            }

            public String getTrans_type() {
                return trans_type;
            }

            public void setTrans_type(String trans_type) {
                this.trans_type = trans_type;
            }

            /**
             * The accessor name follows the field's own spelling, tran_statu, so a bean-style
             * lookup expects the property under that exact name.
             */
            public String getTran_statu() {
                return tran_statu;
            }

            public void setTran_statu(String tran_statu) {
                this.tran_statu = tran_statu;
            }

        /**
         * A non-static inner class of BillListBean, so code outside a row needs an existing row to
         * create one, e.g. row.new ItemList(). Each instance also keeps a hidden reference to that
         * row, so serializing an item writes its enclosing row as well.
         */
        public class ItemList implements Serializable {
            /**
             * Three plain string fields, each null until its setter runs. No method relates them
             * to one another or to the row.
             */
            private String item_model;
            private String item_texture;
            private String item_name;

            public String getItem_model() {
                return item_model;
            }

            public void setItem_model(String item_model) {
                this.item_model = item_model;
            }

            public String getItem_texture() {
                return item_texture;
            }

            public void setItem_texture(String item_texture) {
                this.item_texture = item_texture;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }
        }
        }
    }
}
