// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served by any registry:
// a full-screen ad that never loads.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad that is never loaded, so showing it does nothing.
 */
public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false: nothing ever loads.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
