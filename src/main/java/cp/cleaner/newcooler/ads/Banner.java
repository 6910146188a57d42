/*
 * Banner view that loads an ad from one network and, if that fails, from the other. It reports
 * success or final failure to the SmartAdBanner listener with the caller's id. Each attempt adds
 * its own ad view to this frame and removes it again on failure. The size chosen by setAdSize maps
 * to the matching size on either network.
 */
package cp.cleaner.newcooler.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * A banner from one network, falling back to the other. Sizes: 1 banner, 2 large banner,
 * 3 medium rectangle.
 */
public class Banner extends SmartAdBanner {
    // showAd's firstNetwork value that tries AdMob first; any other tries Facebook first.
    public static final int NETWORK_ADMOB = 1;

    /**
     * Values other than 2 and 3 fall back to the standard banner size.
     */
    private int adSize = 1;

    public Banner(Context context) {
        super(context);
    }

    public void setAdSize(int adSize) {
        this.adSize = adSize;
    }

    /**
     * Tries firstNetwork, then the other; the listener gets id with the outcome.
     */
    public void showAd(final int id, int firstNetwork, final String googleId, final String facebookId) {
        // Each load gets the next step as its failure callback: NETWORK_ADMOB runs AdMob, then
        // Facebook, then notifyFail, and any other value runs Facebook first. notifyFail fires
        // only after both networks fail.
        if (firstNetwork == NETWORK_ADMOB) {
            loadAdmob(id, googleId, () -> loadFacebook(id, facebookId, () -> notifyFail(id)));
        } else {
            loadFacebook(id, facebookId, () -> loadAdmob(id, googleId, () -> notifyFail(id)));
        }
    }

    private void loadAdmob(final int id, String unitId, final Runnable onFail) {
        final AdView adView = new AdView(getContext());
        // For example, adSize 3 gives MEDIUM_RECTANGLE, 2 gives LARGE_BANNER, and 1 or any other
        // value gives BANNER.
        adView.setAdSize(adSize == 3 ? AdSize.MEDIUM_RECTANGLE : adSize == 2 ? AdSize.LARGE_BANNER : AdSize.BANNER);
        adView.setAdUnitId(unitId);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                notifyDone(id);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Removing the failed view before the fallback starts keeps it from taking space
                // beside the fallback's view.
                removeView(adView);
                onFail.run();
            }
        });
        addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void loadFacebook(final int id, String placementId, final Runnable onFail) {
        // Same mapping for Facebook: 3 gives the rectangle of height 250, 2 the banner of height
        // 90, and anything else the banner of height 50.
        final com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getContext(), placementId,
                adSize == 3 ? com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250
                        : adSize == 2 ? com.facebook.ads.AdSize.BANNER_HEIGHT_90
                        : com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                removeView(adView);
                onFail.run();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                notifyDone(id);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        addView(adView);
        adView.loadAd();
    }
}
