package cp.cleaner.newcooler.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import cp.cleaner.newcooler.tools.NativeUtils;

/**
 * Native ads for the screens' frames, through the fallback chain of tools.NativeUtils.
 */
public class SmartAd {

    public static void loadNativeAds(Activity activity, FrameLayout frameLayout) {
        NativeUtils.loadNativeAds(activity, frameLayout);
    }

    public static void loadHomeNativeads(Activity activity, FrameLayout frameLayout) {
        NativeUtils.loadNativeAds(activity, frameLayout);
    }
}
