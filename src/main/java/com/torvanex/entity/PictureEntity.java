/*
 * Immutable pair of a title and an int image value. Both are fixed by the constructor and have no
 * setters.
 */
package com.torvanex.entity;

public class PictureEntity {
    private String title;
    private int image;

    public PictureEntity(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
