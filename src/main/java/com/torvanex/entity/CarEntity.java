/*
 * Nests a list of Shopcarbean totals, each with a list of ItemListBean. The fields are private and
 * have no accessors.
 */
package com.torvanex.entity;

import java.util.List;

public class CarEntity {

    private List<Shopcarbean> shoppingCarList;

    /**
     * This is a non-static inner class, so each instance needs an enclosing CarEntity.
     */
    public class Shopcarbean {

        private String totalDiscount;
        private String totalmoney;
        private String totalquantity;
        private String totalweight;
        private List<ItemListBean> itemList;

        public class ItemListBean {


        }
    }


}
