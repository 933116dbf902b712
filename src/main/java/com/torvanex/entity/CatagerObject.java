/*
 * Wraps a single public text value that toString returns unchanged.
 */
package com.torvanex.entity;

public class CatagerObject {
    public String data = "";

    @Override
    public String toString() {
        return data;
    }
}
