/*
 * Wraps one AdMob and one Facebook interstitial for a context, loading both at construction and
 * reloading each after it is dismissed or after a show attempt finds it not ready. Callers show an
 * ad through loadAndShowPopup, which uses the network picked by a stored preference, or through
 * showPopup, which picks a network from a static counter. Unless forced, both first pass time
 * gates read from the application's preferences. Each show records a timestamp, each click records
 * another, and those timestamps gate later shows. When either ad closes, every registered
 * PopupListener receives the object passed to the latest show call.
 */
package cp.cleaner.newcooler.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import cp.cleaner.newcooler.R;

import java.util.ArrayList;

public class Popup {

    // Number of AdMob popups shown before switching to Facebook
    public static int admobShowCount = 0;
    private Context context;
    private InterstitialAd mInterstitialFacebook;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdmob;
    private AdRequest admobRequest;
    private BaseApplication baseApplication;
    /**
     * Called in insertion order on every close of either network's ad; null entries are skipped.
     */
    private ArrayList<PopupListener> listPopupListener = new ArrayList<>();
    /**
     * Set by each show call before the gates are checked, even when nothing ends up shown, and
     * handed to listeners on close.
     */
    private Object tempObject = null;

    public Object getTempObject() {
        return tempObject;
    }

    /**
     * Fixed once in the constructor; only loadAndShowPopup reads it.
     */
    private Boolean isAdmob = true;

    public Popup(Context cx) {
        context = cx;
        baseApplication = (BaseApplication) context.getApplicationContext();
        // Read before the write below, so this instance uses the value stored beforehand,
        // defaulting to AdMob when the key is absent.
        isAdmob = baseApplication.pref.getBoolean("KEY_CHOOSE_ADMOB_OR_FAN", true);
        Log.e("Popup", (isAdmob ? "--------- AMOD---------" : "----------FAN----------"));
        // Resets the stored choice to AdMob, so a later Popup picks AdMob unless the key is
        // written false in between.
        baseApplication.editor.putBoolean("KEY_CHOOSE_ADMOB_OR_FAN", true);
        baseApplication.editor.apply();

        // Both ad objects must exist before loadAds and loadfbad run, since those methods set
        // listeners on them and start loads.
        mInterstitialFacebook = new InterstitialAd(context, context.getString(R.string.AD_F_INTERSTITIAL));
        mInterstitialAdmob = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAdmob.setAdUnitId(context.getString(R.string.AD_G_INTERSTITIAL));
        loadAds();
        loadfbad();
    }

    private void loadAds() {
        mInterstitialAdmob.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Reloads right away with the same request, so the next show attempt can find a
                // loaded ad.
                mInterstitialAdmob.loadAd(admobRequest);
                for (PopupListener p : listPopupListener) {
                    if (p != null) {
                        p.onClose(tempObject);
                    }
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.d("Popup", "loadded popup admob.");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed AdMob load triggers a Facebook load attempt, so the other network can
                // be ready as a fallback.
                loadfbad();
                Log.e("Popup", "error load popup admob: " + i);
            }

            @Override
            public void onAdLeftApplication() {
                // Leaving the app counts as a click; this timestamp feeds the click gate in both
                // show methods.
                baseApplication.editor.putLong("update_time_clicked_popup", System.currentTimeMillis());
                baseApplication.editor.apply();
                super.onAdLeftApplication();
            }
        });
        // Built once and reused for every later AdMob reload.
        admobRequest = new AdRequest.Builder().addTestDevice("E14DDC25D0FE08C400CC2BDCB7454B23").build();
        mInterstitialAdmob.loadAd(admobRequest);
    }

    /**
     * Installs the Facebook listener and starts a load only if no ad is loaded yet. It runs from
     * the constructor and again on each AdMob load failure, so the listener is replaced each time.
     */
    public void loadfbad() {
        mInterstitialFacebook.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Same order as the AdMob close: reload first, then notify listeners with the
                // stored object.
                mInterstitialFacebook.loadAd();
                for (PopupListener p : listPopupListener) {
                    if (p != null) {
                        p.onClose(tempObject);
                    }
                }
            }


            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("Popup", "error load popup facebook: " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Popup", "loaded popup facebook");
            }

            @Override
            public void onAdClicked(Ad ad) {
                baseApplication.editor.putLong("update_time_clicked_popup", System.currentTimeMillis());
                baseApplication.editor.apply();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        // Exceptions from the load call are swallowed, so a failure here leaves the ad unloaded
        // without reaching the caller.
        try {
            if (!mInterstitialFacebook.isAdLoaded())
                mInterstitialFacebook.loadAd();
        } catch (Exception ex) {
        }
    }

    /**
     * Returns true only when an ad is actually shown. A purchase skips everything. Without
     * isForce, three gates apply, each comparing elapsed milliseconds with a PopupConfig value in
     * seconds times 1000.
     */
    public boolean loadAndShowPopup(Object tempObject, boolean isForce) {
        if (baseApplication.isPurchase) return false;
        this.tempObject = tempObject;
        if (!isForce) {
            long time = System.currentTimeMillis();
            if (time - baseApplication.pref.getLong("update_time_start_app", 0) < (PopupConfig.TIME_START_SHOW_POPUP * 1000)) {
                Log.d("Popup", "Chua du thoi gian start");
                return false;
            }
            // Example: with OFFSET_TIME_SHOW_POPUP at 30 and the last show 20 seconds ago, 20000 <
            // 30000, so the call returns false. A missing key reads as 0, which makes the elapsed
            // time huge, so the gate passes.
            if (time - baseApplication.pref.getLong("update_time_showed_popup", 0) < (PopupConfig.OFFSET_TIME_SHOW_POPUP * 1000)) {
                Log.d("Popup", "Chua du thoi gian show before");
                return false;
            }
            if (time - baseApplication.pref.getLong("update_time_clicked_popup", 0) < (PopupConfig.TIME_HIDENT_TO_CLICK_POPUP * 1000)) {
                Log.d("Popup", "Chua du thoi gian click before");
                return false;
            }
        }
        // When the chosen ad isn't loaded, the call starts a reload and logs a fail event, so a
        // later call may succeed.
        if (isAdmob) {
            Log.d("Popup", "show popup admob: " + context.getString(R.string.AD_G_INTERSTITIAL));
            if (mInterstitialAdmob.isLoaded()) {
                mInterstitialAdmob.show();
                baseApplication.editor.putLong("update_time_showed_popup", System.currentTimeMillis());
                baseApplication.editor.apply();
                baseApplication.putEvents("custom_events_show_popup_ok");
                return true;
            } else {
                mInterstitialAdmob.loadAd(admobRequest);
                if (baseApplication == null) return false;
                baseApplication.putEvents("custom_events_show_popup_fail");
                return false;
            }

        } else {
            Log.d("Popup", "show popup facebook: " + context.getString(R.string.AD_F_INTERSTITIAL));
            if (mInterstitialFacebook.isAdLoaded()) {
                mInterstitialFacebook.show();
                baseApplication.editor.putLong("update_time_showed_popup", System.currentTimeMillis());
                baseApplication.editor.apply();
                baseApplication.putEvents("custom_events_show_popup_ok");
                return true;
            } else {
                mInterstitialFacebook.loadAd();
                if (baseApplication == null) return false;
                baseApplication.putEvents("custom_events_show_popup_fail");
                return false;
            }
        }
    }

    /**
     * Same gates as loadAndShowPopup, but the network comes from the static admobShowCount, which
     * all instances share.
     */
    public boolean showPopup(Object tempObject, boolean isForce) {
        if (baseApplication.isPurchase) return false;
        this.tempObject = tempObject;
        if (!isForce) {
            long time = System.currentTimeMillis();
            if (time - baseApplication.pref.getLong("update_time_start_app", 0) < (PopupConfig.TIME_START_SHOW_POPUP * 1000)) {
                Log.d("Popup", "Chua du thoi gian start");
                return false;
            }
            if (time - baseApplication.pref.getLong("update_time_showed_popup", 0) < (PopupConfig.OFFSET_TIME_SHOW_POPUP * 1000)) {
                Log.d("Popup", "Chua du thoi gian show before");
                return false;
            }
            if (time - baseApplication.pref.getLong("update_time_clicked_popup", 0) < (PopupConfig.TIME_HIDENT_TO_CLICK_POPUP * 1000)) {
                Log.d("Popup", "Chua du thoi gian click before");
                return false;
            }
        }
        // The counter is 0, 1 and 2 on the first three calls that pass the gates; each of those
        // goes to AdMob and increments it, even when the AdMob ad isn't loaded. From then on it
        // stays at 3 and every call goes to showIntersFan.
        if (Popup.admobShowCount > 2) {
            return showIntersFan();
        } else {
            Popup.admobShowCount += 1;
            return showIntersAdmob();
        }
    }

    /**
     * Shows the ad and records the show time if it is loaded; otherwise starts a reload and
     * returns false.
     */
    private boolean showIntersAdmob() {
        Log.d("Popup", "show popup admob: " + context.getString(R.string.AD_G_INTERSTITIAL));
        if (mInterstitialAdmob.isLoaded()) {
            mInterstitialAdmob.show();
            baseApplication.editor.putLong("update_time_showed_popup", System.currentTimeMillis());
            baseApplication.editor.apply();
            return true;
        }
        mInterstitialAdmob.loadAd(admobRequest);

        return false;
    }

    /**
     * Tries Facebook, then AdMob, and starts a Facebook load only when neither ad is loaded.
     */
    private boolean showIntersFan() {
        Log.d("Popup", "show popup facebook: " + context.getString(R.string.AD_F_INTERSTITIAL));
        if (mInterstitialFacebook.isAdLoaded()) {
            mInterstitialFacebook.show();
            baseApplication.editor.putLong("update_time_showed_popup", System.currentTimeMillis());
            baseApplication.editor.apply();
            return true;

        }
        // Fall back to AdMob when the Facebook ad isn't ready
        if (mInterstitialAdmob.isLoaded()) {
            mInterstitialAdmob.show();
            baseApplication.editor.putLong("update_time_showed_popup", System.currentTimeMillis());
            baseApplication.editor.apply();
            return true;
        }
        try {
            mInterstitialFacebook.loadAd();
        } catch (Exception ex) {
        }

        return false;
    }

    /**
     * Duplicates aren't checked, so adding the same listener twice makes it receive onClose twice
     * per close.
     */
    public void addPopupListtener(PopupListener listener) {
        this.listPopupListener.add(listener);
    }

    /**
     * Removes only the first matching entry.
     */
    public void removePopupListener(PopupListener listener) {
        if (this.listPopupListener.contains(listener)) {
            this.listPopupListener.remove(listener);
        }
    }

    public void removeAllPopupListener() {
        this.listPopupListener.clear();
    }
}
