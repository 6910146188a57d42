/* Stand-in for the Facebook Audience Network SDK (a remote ad service, not rebuilt here): written
 * for this project from its callers. There is no ad network, so nothing ever loads. */
package com.facebook.ads;

import android.content.Context;

/** A native ad whose assets the app lays out (see {@link NativeAdView}). */
public class NativeAd implements Ad {
    private final String placementId;
    private AdListener listener;
    // Assets of a loaded ad; none ever loads, so they stay empty.
    private String adHeadline;
    private String adBodyText;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public void loadAd() {
        NoFill.answer(this, "native", listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public String getAdHeadline() {
        return adHeadline;
    }

    public String getAdBodyText() {
        return adBodyText;
    }
}
