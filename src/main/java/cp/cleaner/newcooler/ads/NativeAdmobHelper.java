/*
 * Builds AdMob native ad loaders for two formats, app-install and content, each with its own unit
 * id from string resources. Both share one adapter that passes only failures to the caller, and
 * one rendering routine. That routine lays out the headline and an optional body vertically inside
 * the format's ad view, registers the ad on that view and swaps the view into the frame.
 */
package cp.cleaner.newcooler.ads;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import cp.cleaner.newcooler.R;

/**
 * Loads one AdMob native ad into a frame. A loaded ad replaces the frame's content; a failed load
 * leaves the frame as it was and is reported to the listener.
 */
public class NativeAdmobHelper {

    /**
     * showBody adds the ad's body text under its headline.
     */
    public static void loadAppInstallAd(final Activity activity, final FrameLayout frameLayout, final boolean showBody,
                                        final OnAdsLoaderListener listener) {
        // This loader requests only app-install ads, so a loaded ad arrives through
        // forAppInstallAd and the listener hears only failures.
        new AdLoader.Builder(activity, activity.getString(R.string.AD_G_NATIVE_APP_INSTALL))
                .forAppInstallAd(ad -> show(frameLayout, new NativeAppInstallAdView(activity), ad, showBody))
                .withAdListener(failureTo(listener))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    public static void loadContentAd(final Activity activity, final FrameLayout frameLayout,
                                     final OnAdsLoaderListener listener) {
        // Content ads always show their body text.
        new AdLoader.Builder(activity, activity.getString(R.string.AD_G_NATIVE_CONTENT))
                .forContentAd(ad -> show(frameLayout, new NativeContentAdView(activity), ad, true))
                .withAdListener(failureTo(listener))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    /**
     * Success is handled by the format callback, so only load failures go through here; the
     * listener is called without a null check, so callers must pass one.
     */
    private static AdListener failureTo(final OnAdsLoaderListener listener) {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                listener.onLoadAdFailed(errorCode);
            }
        };
    }

    private static void show(FrameLayout frameLayout, NativeAdView adView, NativeAd ad, boolean showBody) {
        LinearLayout content = new LinearLayout(adView.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(adView.getContext());
        headline.setText(ad.getHeadline());
        content.addView(headline);
        if (showBody) {
            TextView body = new TextView(adView.getContext());
            body.setText(ad.getBody());
            content.addView(body);
        }
        adView.addView(content);
        adView.setNativeAd(ad);
        // Clears whatever the frame showed before, such as a placeholder or an earlier ad, so only
        // this ad remains.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
