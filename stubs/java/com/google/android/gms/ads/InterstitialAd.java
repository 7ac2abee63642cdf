// Stand-in for play-services-ads (not served here): no ad is ever served.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        // Always false here, unlike play-services-ads once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
