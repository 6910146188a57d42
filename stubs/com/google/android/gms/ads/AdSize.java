/* Stand-in for the Google Mobile Ads SDK (a remote ad service, not rebuilt here): written for this
 * project from its callers. There is no ad network, so nothing ever loads. */
package com.google.android.gms.ads;

/** Banner sizes in dp. */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
