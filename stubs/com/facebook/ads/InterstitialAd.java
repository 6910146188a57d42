/* Stand-in for the Facebook Audience Network SDK (a remote ad service, not rebuilt here): written
 * for this project from its callers. There is no ad network, so nothing ever loads. */
package com.facebook.ads;

import android.content.Context;

/** A full-screen ad; it can only be shown once loaded, which never happens here. */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        NoFill.answer(this, "interstitial", listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Returns whether an ad was shown: only a loaded one can be. */
    public boolean show() {
        return isAdLoaded();
    }
}
