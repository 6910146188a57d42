/* Stand-in for the Google Mobile Ads SDK (a remote ad service, not rebuilt here): written for this
 * project from its callers. There is no ad network, so nothing ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad; it can only be shown once loaded, which never happens here. */
public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.answer(adUnitId, "interstitial", adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded ad; without one there is nothing to show. */
    public void show() {
    }
}
