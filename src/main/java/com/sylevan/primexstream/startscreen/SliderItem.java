/*
 * Holds one slider entry's title, description and image as strings, exposed only through getters.
 */
package com.sylevan.primexstream.startscreen;

public class SliderItem {

    private String title, description, image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
