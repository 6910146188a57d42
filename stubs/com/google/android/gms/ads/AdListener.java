/* Stand-in for the Google Mobile Ads SDK (a remote ad service, not rebuilt here): written for this
 * project from its callers. There is no ad network, so nothing ever loads. */
package com.google.android.gms.ads;

/** Events of one ad, delivered on the main thread; override the ones wanted. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }
}
