/* Stand-in for the Facebook Audience Network SDK (a remote ad service, not rebuilt here): written
 * for this project from its callers. There is no ad network, so nothing ever loads. */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner view; it stays empty, since no banner ever loads. */
public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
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
        NoFill.answer(this, "banner", listener);
    }
}
