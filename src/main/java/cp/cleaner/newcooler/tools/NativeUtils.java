/*
 * Fills a FrameLayout with a native ad by trying ad loaders in a fixed order, with each failure
 * callback starting the next loader. When the application reports AdMob active, the order is the
 * AdMob app-install ad, then the AdMob content ad, then NativeFanHelper. Otherwise NativeFanHelper
 * comes first, followed by the two AdMob formats. A failure of the last loader in either chain is
 * ignored.
 */
package cp.cleaner.newcooler.tools;

import android.app.Activity;
import android.widget.FrameLayout;

import cp.cleaner.newcooler.ads.BaseApplication;
import cp.cleaner.newcooler.ads.NativeAdmobHelper;
import cp.cleaner.newcooler.ads.NativeFanHelper;
import cp.cleaner.newcooler.ads.OnAdsLoaderListener;

public class NativeUtils {

    public static void loadNativeAds(final Activity activity, final FrameLayout frameLayout) {
        // The flag is read on every call, so a change in the application's setting applies to the
        // next load.
        if (BaseApplication.getInstance().isAdmobActive()) {
            NativeAdmobHelper.loadAppInstallAd(activity, frameLayout, true, new OnAdsLoaderListener() {
                @Override
                public void onLoadAdFailed(int loadAdError) {
                    // This is started only from the previous loader's failure callback, so the
                    // loaders are tried one after another.
                    NativeAdmobHelper.loadContentAd(activity, frameLayout, new OnAdsLoaderListener() {
                        @Override
                        public void onLoadAdFailed(int loadAdError) {
                            NativeFanHelper.loadNative(activity, frameLayout, new OnAdsLoaderListener() {
                                @Override
                                public void onLoadAdFailed(int loadAdError) {

                                }
                            });
                        }
                    });

                }
            });
        } else {
            // The same three loaders run here, but with NativeFanHelper first.
            NativeFanHelper.loadNative(activity, frameLayout, new OnAdsLoaderListener() {
                @Override
                public void onLoadAdFailed(int loadAdError) {
                    NativeAdmobHelper.loadAppInstallAd(activity, frameLayout, true, new OnAdsLoaderListener() {
                        @Override
                        public void onLoadAdFailed(int loadAdError) {
                            NativeAdmobHelper.loadContentAd(activity, frameLayout, new OnAdsLoaderListener() {
                                @Override
                                public void onLoadAdFailed(int loadAdError) {

                                }
                            });
                        }
                    });
                }
            });
        }
    }
}
