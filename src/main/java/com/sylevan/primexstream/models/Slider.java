/*
 * Read-only image url, video url and visibility text for one slider entry; having no setters, it
 * is filled by deserialization.
 */
package com.sylevan.primexstream.models;

public class Slider {

    private String imgurl, videourl, visible;

    public String getImgurl() {
        return imgurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getVisible() {
        return visible;
    }
}
