/*
 * Models a contract weight response: a message code and text, plus a result that gives total,
 * bound and surplus weight and a list of line items. Every scalar field, including weights, prices
 * and quantities, is a String, so callers must parse numbers themselves and handle null or
 * non-numeric text. No member assigns a field, so values arrive only through reflection such as a
 * JSON parser.
 */
package com.torvanex.entity;

import java.util.List;

public class BigContracInfoEntity {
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

    /**
     * The three weights are separate strings. Nothing here derives surplus from total and bound,
     * so they agree only as far as the source data does.
     */
    public static class ResultBean {
        private String totalWeight;
        private String bindWeight;
        private String surplusWeight;
        private List<ItemList> itemList;

        public String getTotalWeight() {
            return totalWeight;
        }

        public String getBindWeight() {
            return bindWeight;
        }

        public String getSurplusWeight() {
            return surplusWeight;
        }

        public List<ItemList> getItemList() {
            return itemList;
        }

        /**
         * One contract line: product code, category and item name, texture, length and model, then
         * price, quantity, contract and actual weight, weightbci and favour_range, all as raw
         * strings.
         */
        public static class ItemList {
            private String product_code;
            private String item_category_name;
            private String item_name;
            private String texture;
            private String length;
            private String model;
            private String price;
            private String quantity;
            private String item_contract_weight;
            private String actual_weight;
            private String weightbci;
            private String favour_range;

            public String getProduct_code() {
                return product_code;
            }

            public String getItem_category_name() {
                return item_category_name;
            }

            public String getItem_name() {
                return item_name;
            }

            public String getTexture() {
                return texture;
            }

            public String getLength() {
                return length;
            }

            public String getModel() {
                return model;
            }

            public String getPrice() {
                return price;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getItem_contract_weight() {
                return item_contract_weight;
            }

            public String getActual_weight() {
                return actual_weight;
            }

            public String getWeightbci() {
                return weightbci;
            }

            public String getFavour_range() {
                return favour_range;
            }
        }
    }
}
