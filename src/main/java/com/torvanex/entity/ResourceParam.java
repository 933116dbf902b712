/*
 * Read-only holder of the category_cd, itemName and isOriented strings. With no setters, only
 * reflection fills them.
 */
package com.torvanex.entity;

public class ResourceParam {
    private String category_cd;
    private String itemName;
    private String isOriented;

    public String getCategory_cd() {
        return category_cd;
    }

    public String getItemName() {
        return itemName;
    }

    public String getIsOriented() {
        return isOriented;
    }
}
