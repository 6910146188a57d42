package cp.cleaner.newcooler.ads;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * Application base shared by the ad code: holds the default preferences, the app-start time that
 * Popup's gates read, the network choice and one Popup for the whole app.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;
    // Set only by a purchase; nothing in the app grants one.
    public boolean isPurchase = false;
    private Popup popup;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        editor.putLong("update_time_start_app", System.currentTimeMillis());
        editor.apply();
    }

    public Popup getPopup() {
        if (popup == null) {
            popup = new Popup(this);
        }
        return popup;
    }

    // The same choice Popup reads: AdMob unless FAN was chosen.
    public boolean isAdmobActive() {
        return pref.getBoolean("KEY_CHOOSE_ADMOB_OR_FAN", true);
    }

    public void putEvents(String event) {
        Log.d("Events", event);
    }
}
