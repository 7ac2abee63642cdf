/*
 * Name, image and url of one listed website, filled from database entries and read by ItemAdapter.
 */
package com.sylevan.primexstream.models;

public class ItemModel {

    private String name, image, url;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
