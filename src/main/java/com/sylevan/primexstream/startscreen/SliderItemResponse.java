/*
 * Holds the parsed getDemoList reply: an error flag plus the slider items. ImageSliderActivity
 * uses res only when the body exists and error is false.
 */
package com.sylevan.primexstream.startscreen;

import java.util.List;

public class SliderItemResponse {

    private boolean error;
    private List<SliderItem> res;

    public SliderItemResponse(boolean error, List<SliderItem> res) {
        this.error = error;
        this.res = res;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public List<SliderItem> getRes() {
        return res;
    }

    public void setRes(List<SliderItem> res) {
        this.res = res;
    }
}
