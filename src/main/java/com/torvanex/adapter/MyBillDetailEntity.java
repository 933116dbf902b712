/*
 * Read-only holder for a bill detail response: a message code and text plus a ResultBean with the
 * bill header and a list of ItemListBean line items. There are no setters, so the private fields
 * can only be filled by reflection, such as a JSON mapper, and otherwise stay null. Every value is
 * a String, including dates, quantities and weights.
 */
package com.torvanex.adapter;

import java.util.List;

public class MyBillDetailEntity {
    /**
     * Response status code and its message text.
     */
    private String msgcode;
    private String msg;
    private ResultBean result;

    public String getMsgcode() {
        return msgcode;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Header values of one bill. Like the rest of this class they are Strings, so record_date
         * has to be parsed before any date handling.
         */
        private String bl_no;
        private String seller_grouping_name;
        private String grouping_name;
        private String record_date;
        private String area_info;
        private String car_no;
        /**
         * Line items of the bill. This is null when the field was never filled, so callers that
         * iterate it need a null check.
         */
        private List<ItemListBean> itemList;

        public String getBl_no() {
            return bl_no;
        }

        public String getSeller_grouping_name() {
            return seller_grouping_name;
        }

        public String getGrouping_name() {
            return grouping_name;
        }

        public String getRecord_date() {
            return record_date;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getCar_no() {
            return car_no;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public static class ItemListBean {
            private String item_name;
            private String item_texture;
            private String item_model;
            private String warehouse_name;
            private String item_producing_area;
            /**
             * Metering, grade, quantity and total weight are Strings, so any sum or comparison
             * needs parsing first, and a null or non-numeric value must be handled there.
             */
            private String item_metering;
            private String grade;
            private String item_quantity;
            private String item_total_weight;

            public String getItem_name() {
                return item_name;
            }

            public String getItem_texture() {
                return item_texture;
            }

            public String getItem_model() {
                return item_model;
            }

            public String getWarehouse_name() {
                return warehouse_name;
            }

            public String getItem_producing_area() {
                return item_producing_area;
            }

            public String getItem_metering() {
                return item_metering;
            }

            public String getGrade() {
                return grade;
            }

            public String getItem_quantity() {
                return item_quantity;
            }

            public String getItem_total_weight() {
                return item_total_weight;
            }
        }
    }
}
