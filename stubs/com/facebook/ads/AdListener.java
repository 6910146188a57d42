/* Stand-in for the Facebook Audience Network SDK (a remote ad service, not rebuilt here): written
 * for this project from its callers. There is no ad network, so nothing ever loads. */
package com.facebook.ads;

/** Events of one ad, delivered on the main thread. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
