/* Stand-in for the Facebook Audience Network SDK (a remote ad service, not rebuilt here): written
 * for this project from its callers. There is no ad network, so nothing ever loads. */
package com.facebook.ads;

/** An ad unit of the network. */
public interface Ad {
    String getPlacementId();

    void loadAd();
}
