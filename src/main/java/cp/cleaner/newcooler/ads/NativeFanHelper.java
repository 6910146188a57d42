package cp.cleaner.newcooler.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import cp.cleaner.newcooler.R;

/**
 * Loads one Facebook native ad into a frame. A loaded ad replaces the frame's content; a failed
 * load leaves the frame as it was and is reported to the listener.
 */
public class NativeFanHelper {

    public static void loadNative(final Activity activity, final FrameLayout frameLayout,
                                  final OnAdsLoaderListener listener) {
        final NativeAd nativeAd = new NativeAd(activity, activity.getString(R.string.AD_F_NATIVE));
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                listener.onLoadAdFailed(adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                frameLayout.removeAllViews();
                frameLayout.addView(NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
