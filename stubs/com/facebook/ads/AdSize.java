/* Stand-in for the Facebook Audience Network SDK (a remote ad service, not rebuilt here): written
 * for this project from its callers. There is no ad network, so nothing ever loads. */
package com.facebook.ads;

/** Banner sizes: full width, fixed height in dp. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(250);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
