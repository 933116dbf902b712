/*
 * Holds a code string, a message string and a ResultBean whose categoryList groups ItemBean
 * entries under CategoryListBean entries. A category can be created only through its two-argument
 * constructor. An item can be created only through a category instance, because ItemBean is an
 * inner class. Each category also carries a clickBle flag that starts false and changes only
 * through setClickBle. Every type in the tree implements Serializable.
 */
package com.torvanex.entity;

import java.io.Serializable;
import java.util.List;

public class ResourcesEntity implements Serializable {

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
     * Static nested class, so it needs no ResourcesEntity instance. categoryList is null until
     * set.
     */
    public static class ResultBean implements Serializable {
        private List<CategoryListBean> categoryList;

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public static class CategoryListBean implements Serializable {
            /**
             * Primitive boolean, so it starts false on every new category and can never be null.
             * It is not tied to category_selectable, which is a separate string.
             */
            private boolean clickBle;

            private String category_name;
            private String category_cd;
            private String category_selectable;
            private String sort_key;
            /**
             * sort_key and depth are text. If a caller orders categories by sort_key as a string,
             * "10" comes before "9".
             */
            private String depth;
            private List<ItemBean> itemNameList;

            /**
             * The only constructor, with no no-argument form, so creating a category always takes
             * a name and an item list. The list is kept by reference, not copied. For example, new
             * CategoryListBean("All", items) leaves category_cd, category_selectable, sort_key and
             * depth null and clickBle false.
             */
            public CategoryListBean(String category_name, List<ItemBean> itemNameList) {
                this.category_name = category_name;
                this.itemNameList = itemNameList;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getCategory_cd() {
                return category_cd;
            }

            public String getCategory_selectable() {
                return category_selectable;
            }

            public String getSort_key() {
                return sort_key;
            }

            public String getDepth() {
                return depth;
            }

            public List<ItemBean> getItemNameList() {
                return itemNameList;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setCategory_cd(String category_cd) {
                this.category_cd = category_cd;
            }

            public void setCategory_selectable(String category_selectable) {
                this.category_selectable = category_selectable;
            }

            public void setSort_key(String sort_key) {
                this.sort_key = sort_key;
            }

            public void setDepth(String depth) {
                this.depth = depth;
            }

            public void setItemNameList(List<ItemBean> itemNameList) {
                this.itemNameList = itemNameList;
            }


            public boolean isClickBle() {
                return clickBle;
            }

            public void setClickBle(boolean clickBle) {
                this.clickBle = clickBle;
            }

            /**
             * Non-static inner class: each item holds a hidden reference to the CategoryListBean
             * it was created from, so it must be built as category.new ItemBean(name). Serializing
             * an item also serializes that category. The enclosing category need not be the one
             * whose itemNameList actually contains the item.
             */
            public class ItemBean implements Serializable {

                /**
                 * This category_cd is the item's own value and is never synced with the enclosing
                 * category's category_cd. category_cd1 and category_cd2 are further independent
                 * strings.
                 */
                private String category_cd;
                private String item_name;
                private String item_caption;
                private String item_selectable;
                private String sort_key;
                private String item_cd;
                private String category_cd1;
                private String category_cd2;
                private String record_user_cd;
                private String record_date;

                /**
                 * The only constructor: it sets item_name and leaves every other field null until
                 * its setter is called.
                 */
                public ItemBean(String item_name) {
                    this.item_name = item_name;
                }

                public void setCategory_cd(String category_cd) {
                    this.category_cd = category_cd;
                }

                public void setItem_name(String item_name) {
                    this.item_name = item_name;
                }

                public void setItem_caption(String item_caption) {
                    this.item_caption = item_caption;
                }

                public void setItem_selectable(String item_selectable) {
                    this.item_selectable = item_selectable;
                }

                public void setSort_key(String sort_key) {
                    this.sort_key = sort_key;
                }

                public void setItem_cd(String item_cd) {
                    this.item_cd = item_cd;
                }

                public void setCategory_cd1(String category_cd1) {
                    this.category_cd1 = category_cd1;
                }

                public void setCategory_cd2(String category_cd2) {
                    this.category_cd2 = category_cd2;
                }

                public void setRecord_user_cd(String record_user_cd) {
                    this.record_user_cd = record_user_cd;
                }

                public void setRecord_date(String record_date) {
                    this.record_date = record_date;
                }

                public String getCategory_cd() {
                    return category_cd;
                }

                public String getItem_name() {
                    return item_name;
                }

                public String getItem_caption() {
                    return item_caption;
                }

                public String getItem_selectable() {
                    return item_selectable;
                }

                public String getSort_key() {
                    return sort_key;
                }

                public String getItem_cd() {
                    return item_cd;
                }

                public String getCategory_cd1() {
                    return category_cd1;
                }

                public String getCategory_cd2() {
                    return category_cd2;
                }

                public String getRecord_user_cd() {
                    return record_user_cd;
                }

                public String getRecord_date() {
                    return record_date;
                }

            }
        }
    }
}
