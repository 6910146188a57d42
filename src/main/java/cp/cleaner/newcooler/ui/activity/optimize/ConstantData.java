/*
 * Holds shared static state and helpers that switch the device into power-saving profiles by
 * writing system settings and toggling radios. Each of the three profile methods reads the current
 * system brightness, overrides both the activity window and system brightness, then adjusts
 * ringer, mobile data, airplane mode, Wi-Fi, Bluetooth and screen timeout (customize_mode only
 * ringer and timeout), storing intermediate readings in the private static fields. Mobile data is
 * read by mobiledata_enable_disable and switched by turnOnDataConnection, both through reflection
 * on non-public platform methods, with failures swallowed instead of thrown. saveCurrentConfig
 * snapshots live settings into a ModeModel and hands it to ObjectPrefUtils for storage.
 */
package cp.cleaner.newcooler.ui.activity.optimize;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.tools.ObjectPrefUtils;
import cp.cleaner.newcooler.tools.SettingUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

@SuppressWarnings("deprecation")
public class ConstantData {

    public static int screenwidth=0, screenheight=0;
    public static int intLevel = 0;
    public static int devicesize_flag = 0;
    public static int mCurrentPage = 0;
    /**
     * System brightness read just before a profile overwrites it; set back to 0 when the setting
     * cannot be found.
     */
    private static int curBrightnessValue = 0;
    private static WifiManager wifiManager;
    private static AudioManager mgr ;
    private static Window window;
    private static BluetoothAdapter mBluetoothAdapter;
    private static android.view.WindowManager.LayoutParams lp;
    /**
     * flightmode_enable holds the airplane-mode state last read by a profile method, true when
     * AIRPLANE_MODE_ON was 1.
     */
    private static boolean flightmode_enable = false,flightmode_enable_off = false;
    /**
     * screenTimeoutMillis holds the timeout read back from settings; newTimeoutTime is the value
     * the current profile writes, in milliseconds.
     */
    private static int screenTimeoutMillis = 0,newTimeoutTime = 0;

    public static String PRO_link = "https://play.google.com/store/apps/details?id=com.example.app";
    public static String aApp_link = "https://play.google.com/store/apps/details?id=com.example.app";

    public static String[] display_data;

    public static String Admob_INTERSTITIAL_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    public static String strhealth, batterymAH,talktime,music,video,internet,standbytime;

    public static Hashtable<String, String> bat_health_hashTable = new Hashtable<String, String>();
    public static Hashtable<String, String> bat_plugged_hashTable = new Hashtable<String, String>();
    public static Hashtable<String, String> bat_status_hashTable = new Hashtable<String, String>();

    public static boolean advancebrighness ;

    public static final String PREFS_NAME = "com.appaspect.batterysaver";

    public static int infocounter = 0;
    // The first five entries are seconds, the rest are minutes
    public static int[] timevalues = { 5, 10, 15, 30, 45, 1, 2, 5, 10, 15, 20,
            25, 30 };
    /**
     * Display labels parallel to timevalues index for index, so values[5] "1 min" describes
     * timevalues[5] = 1, which customize_mode reads as minutes.
     */
    public static String[] values = { "5 sec", "10 sec", "15 sec", "30 sec",
            "45 sec", "1 min", "2 min", "5 min", "10 min", "15 min", "20 min",
            "25 min", "30 min" };

    // Toggles mobile data through hidden telephony / connectivity APIs
    public static boolean turnOnDataConnection(boolean turnOn, Context con) {
        try {
            // Only API level 8 takes the telephony route; every other level goes through the
            // ConnectivityManager's internal service object.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.FROYO) {
                final TelephonyManager telephonyService = (TelephonyManager) con
                        .getSystemService(Context.TELEPHONY_SERVICE);
                final Method setDataEnabled;
                // Looks up getITelephony by name on the runtime class of the TelephonyManager,
                // makes it callable and invokes it to obtain the internal telephony object.
                setDataEnabled = Class.forName(
                        telephonyService.getClass().getName()).getDeclaredMethod(
                        "getITelephony");
                setDataEnabled.setAccessible(true);
                final Object obj;
                obj = setDataEnabled.invoke(telephonyService);
                final Method cmd;
                final Class<?> classTelephony = Class
                        .forName(obj.getClass().getName());
                // turnOn picks the method name on that internal object: enableDataConnectivity for
                // true, disableDataConnectivity for false.
                if (turnOn) {
                    cmd = classTelephony
                            .getDeclaredMethod("enableDataConnectivity");
                } else {
                    cmd = classTelephony
                            .getDeclaredMethod("disableDataConnectivity");
                }
                cmd.setAccessible(true);
                cmd.invoke(obj);
            } else {
                final ConnectivityManager conman = (ConnectivityManager) con
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                // Reads the private mService field of the ConnectivityManager and then calls its
                // setMobileDataEnabled(boolean) with turnOn.
                final Field nField = Class.forName(conman.getClass().getName())
                        .getDeclaredField("mService");
                nField.setAccessible(true);
                final Object nFieldObj;
                nFieldObj = nField.get(conman);
                final Method setMobileEnabled = Class.forName(
                        nFieldObj.getClass().getName()).getDeclaredMethod(
                        "setMobileDataEnabled", Boolean.TYPE);
                setMobileEnabled.setAccessible(true);
                setMobileEnabled.invoke(nFieldObj, turnOn);
            }
        } catch (final Exception e) {
            // Any reflective failure, such as a missing method or field, refused access or an
            // exception raised inside the invoked method, lands here and yields false; true only
            // means every invoke returned without throwing.
            Log.e("turnOnDataConnection", "error turning on/off data");
            return false;
        }
        return true;
    }

    /**
     * Calls getMobileDataEnabled on the ConnectivityManager by reflection; returns false both when
     * data is off and when the call fails, so callers cannot tell the two apart.
     */
    public static boolean mobiledata_enable_disable(Context con){
        boolean mobileDataEnabled = false;
        ConnectivityManager cm = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
        try
        {
            Class cmClass = Class.forName(cm.getClass().getName());
            Method method = cmClass.getDeclaredMethod("getMobileDataEnabled");
            method.setAccessible(true); // Make the method callable
            // get the setting for "mobile data"
            mobileDataEnabled = (Boolean)method.invoke(cm);
            Log.e("mobileDataEnabled", String.valueOf(mobileDataEnabled));
        }
        catch(Exception e)
        {
            // Some problem accessible private API
        }
        return mobileDataEnabled;
    }

    /**
     * Maps a choice index to a timeout: 0→15 s, 1→30 s, 2→1 min, 3→2 min, 4→10 min, 5→30 min.
     */
    public static void setTimeout_screen_off(int m,Context con) {
        int milliseconds = -1;
        switch (m) {
            case 0:
                milliseconds = 15000;
                break;
            case 1:
                milliseconds = 30000;
                break;
            case 2:
                milliseconds = 60000;
                break;
            case 3:
                milliseconds = 120000;
                break;
            case 4:
                milliseconds = 600000;
                break;
            case 5:
                milliseconds = 1800000;
                break;
            default:
                break;
        }
        // Any index outside 0–5 leaves the -1 marker, and no setting is written.
        if(milliseconds!=-1){
            android.provider.Settings.System.putInt(con.getContentResolver(),
                    android.provider.Settings.System.SCREEN_OFF_TIMEOUT,
                    milliseconds);
        }
    }

    @SuppressLint("DefaultLocale")
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        // Counts below one unit print as plain bytes; this also keeps exp at least 1, so
        // charAt(exp-1) never sees -1.
        if (bytes < unit) return bytes + " B";
        // exp is the largest power of unit not above bytes: 1536 with si false gives
        // log(1536)/log(1024) ≈ 1.06, so exp 1, prefix "Ki", result "1.50 KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // The prefix string has six letters; even Long.MAX_VALUE gives exp 6 in both bases, so the
        // index stays in range.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + (si ? "" : "i");
        // Formats with the default locale, so the decimal separator follows the device language.
        return String.format("%.2f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * Strictest mode: silent ringer, dim screen, Wi-Fi and Bluetooth off, 15 s timeout.
     * devicesizeFlag below 3 also turns mobile data off; the airplane step runs on both paths.
     */
    public static void sleep_mode(Activity con, int devicesizeFlag) {

        // The ringer goes silent first, so it changes even when the brightness setting is
        // missing; without Do Not Disturb access it stays, and the rest still applies.
        mgr = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);
        try {
            mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } catch (Exception e) {
        }

        try {
            // The window attribute changes brightness for this activity alone, while putInt
            // changes the system-wide setting; both sit after the brightness read, so if that read
            // throws, neither is changed.
            window = con.getWindow();
            lp = window.getAttributes();
            // get brightness
            curBrightnessValue = android.provider.Settings.System.getInt(
                    con.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            // set brightness
            lp.screenBrightness = 0.1f;
            // 0.1 is a fraction of full window brightness.
            window.setAttributes(lp);
            // 25 on the system 0–255 scale matches 10% under customize_mode's formula: 10 * 255 /
            // 100 = 25.
            int sysBackLightValue = 25    ;
            Log.e("SysBackLightValue", sysBackLightValue+"");
            android.provider.Settings.System.putInt(con.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS,
                    sysBackLightValue);

        } catch (SettingNotFoundException e) {
            e.printStackTrace();
            Log.e("sleep_mode", e.toString());
            // A missing brightness setting only shows a toast; the method carries on with the
            // remaining steps.
            curBrightnessValue = 0;
            Toast.makeText(con, con.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();

        }

        if (devicesizeFlag < 3) {

            try {
                // Data is switched off only when it currently reads as on; since the check returns
                // false on reflective failure, such a failure also skips the switch.
                if(mobiledata_enable_disable(con))
                    turnOnDataConnection(false,con);
            } catch (Exception e) {
                Log.e("mobiledata", e.toString());
            }

            // The airplane-mode write is tried only below API 17; from 17 on this step does
            // nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {

                    flightmode_enable = Settings.System.getInt(con.getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0)
                            == 1;
                    Log.e("flightmode_enable",String.valueOf(flightmode_enable));

                    // Only turns airplane mode on: writes 1 when it read 0 and broadcasts
                    // ACTION_AIRPLANE_MODE_CHANGED with state true; an already-on setting is left
                    // as is.
                    if (!flightmode_enable) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            Settings.System.putInt(con.getContentResolver(),
                                    Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
                            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                            intent.putExtra("state", !flightmode_enable);
                            con.sendBroadcast(intent);
                        }
                    }

                } catch (Exception e) {
                    Log.e("flightmode_enable", e.toString());
                }
            }
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    flightmode_enable = Settings.System.getInt(con.getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0)
                            == 1;
                    Log.e("flightmode_enable",String.valueOf(flightmode_enable));

                    if (!flightmode_enable) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            Settings.System.putInt(con.getContentResolver(),
                                    Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
                            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                            intent.putExtra("state", !flightmode_enable);
                            con.sendBroadcast(intent);
                        }
                    }

                } catch (Exception e) {
                    Log.e("flightmode_enable", e.toString());
                }}

        }

        // Wi-Fi is turned off only when currently enabled.
        wifiManager = (WifiManager) con.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }

        try {
            //Turn off BT
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter != null) {
                // Only an adapter in STATE_ON is disabled; one already turning on or off is not
                // touched.
                if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                    mBluetoothAdapter.disable();
                } else if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
                    mBluetoothAdapter.getState();
                }
            }
        } catch (Exception e) {
        }

        // 15000 ms is 15 seconds.
        newTimeoutTime = 15000;
        try {

            // Reads the old timeout, writes the new one, then reads back the stored value for the
            // log; if the first read throws, the write is skipped.
            screenTimeoutMillis = android.provider.Settings.System.getInt(con.getContentResolver(),android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("newTimeoutTime", String.valueOf(newTimeoutTime));
            Log.e("screenTimeoutMillis", String.valueOf(screenTimeoutMillis));
            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
            screenTimeoutMillis = android.provider.Settings.System.getInt(con.getContentResolver(),android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("screenTimeoutMillis",String.valueOf(screenTimeoutMillis));

        } catch (SettingNotFoundException e) {
            e.printStackTrace();
            Log.e("screenTimeoutMillis",e.toString());

        }
    }

    /**
     * Lighter mode: 25% window brightness, Wi-Fi and Bluetooth off, 30 s timeout. devicesizeFlag
     * below 3 adds the vibrate ringer and turns mobile data off.
     */
    public static void super_Powersaving(Activity con, int devicesizeFlag) {

        // The audio manager is fetched here, but the ringer changes only in the devicesizeFlag
        // below 3 branch.
        mgr = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);
        try {
            window = con.getWindow();
            lp = window.getAttributes();
            // get brightness
            curBrightnessValue = android.provider.Settings.System.getInt(
                    con.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            // set brightness
            lp.screenBrightness = 0.25f;
            window.setAttributes(lp);
            // 63 is 25% under customize_mode's formula: 25 * 255 / 100 = 63.75, truncated by
            // integer division.
            int sysBackLightValue = 63;
            Log.e("SysBackLightValue", sysBackLightValue+"");
            android.provider.Settings.System.putInt(con.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS,
                    sysBackLightValue);

        } catch (SettingNotFoundException e) {
            e.printStackTrace();
            Log.e("SettingNotFound", e.toString());
            curBrightnessValue = 0;
            Toast.makeText(con,  con.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();

        }

        if (devicesizeFlag < 3) {

            try {
                mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
            } catch (Exception e) {
            }

            try {
                if(mobiledata_enable_disable(con))
                    turnOnDataConnection(false,con);
            } catch (Exception e) {
                Log.e("mobiledata", e.toString());
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {

                    flightmode_enable = Settings.System.getInt(con.getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0)
                            == 1;
                    Log.e("flightmode_enable",String.valueOf(flightmode_enable));

                    // The reverse of sleep_mode: turns airplane mode off when it reads on, writing
                    // 0 and broadcasting state false.
                    if (flightmode_enable) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            Settings.System.putInt(con.getContentResolver(),
                                    Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
                            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                            intent.putExtra("state", !flightmode_enable);
                            con.sendBroadcast(intent);
                            Log.e("if", "if");
                        }
                    }

                } catch (Exception e) {
                    Log.e("flightmode_enable", e.toString());
                }
            }

        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {

                try {
                    flightmode_enable = Settings.System.getInt(con.getContentResolver(),
                            Settings.System.AIRPLANE_MODE_ON, 0)
                            == 1;
                    Log.e("flightmode_enable",String.valueOf(flightmode_enable));

                    // Same airplane-off step as the branch above, for devicesizeFlag 3 or more.
                    if (flightmode_enable) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            Settings.System.putInt(con.getContentResolver(),
                                    Settings.System.AIRPLANE_MODE_ON, flightmode_enable ? 0 : 1);
                            Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
                            intent.putExtra("state", !flightmode_enable);
                            con.sendBroadcast(intent);
                            Log.e("if", "if");
                        }
                    }

                } catch (Exception e) {
                    Log.e("flightmode_enable", e.toString());
                }}
        }

        wifiManager = (WifiManager) con.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            //Turn off BT
            if (mBluetoothAdapter != null) {
                if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                    mBluetoothAdapter.disable();
                } else if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
                    mBluetoothAdapter.getState();
                }
            }
        } catch (Exception e) {
        }

        // 30000 ms is 30 seconds.
        newTimeoutTime = 30000;
        try {

            screenTimeoutMillis = android.provider.Settings.System.getInt(con.getContentResolver(),android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("newTimeoutTime",String.valueOf(newTimeoutTime));
            Log.e("screenTimeoutMillis",String.valueOf(screenTimeoutMillis));
            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
            screenTimeoutMillis = android.provider.Settings.System.getInt(con.getContentResolver(),android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("screenTimeoutMillis",String.valueOf(screenTimeoutMillis));

        } catch (SettingNotFoundException e) {
            e.printStackTrace();
            Log.e("screenTimeoutMillis ", e.toString());

        }
    }

    /**
     * Applies a user-chosen profile: brightness as a percentage 0–100, duration as an index into
     * timevalues, plus ringer flags; data, airplane mode, Wi-Fi and Bluetooth are not touched.
     */
    public static void customize_mode(Activity con,boolean silentFlag,boolean vibrateFlag,int brightness,int duration,int devicesizeFlag) {

        mgr = (AudioManager) con.getSystemService(Context.AUDIO_SERVICE);
        try {
            window = con.getWindow();
            lp = window.getAttributes();
            // get brightness
            curBrightnessValue = android.provider.Settings.System.getInt(
                    con.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS);
            // set brightness
            lp.screenBrightness = brightness / 100f;
            // The window takes brightness as a fraction, so 40 becomes 0.4.
            window.setAttributes(lp);
            // The system value rescales the percentage to 0–255 with integer division: 40 * 255 /
            // 100 = 102.
            int sysBackLightValue = brightness * 255 / 100;
            Log.e("SysBackLightValue", sysBackLightValue+"");
            android.provider.Settings.System.putInt(con.getContentResolver(),
                    android.provider.Settings.System.SCREEN_BRIGHTNESS,
                    sysBackLightValue);

        } catch (SettingNotFoundException e) {
            e.printStackTrace();
            Log.e("SettingNotFound", e.toString());
            curBrightnessValue = 0;
            Toast.makeText(con, con.getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();

        }

        // Indices 0–4 are seconds and 5–12 minutes: duration 6 gives timevalues[6] = 2, so 2 *
        // 1000 * 60 = 120000 ms. An index outside 0–12 throws ArrayIndexOutOfBoundsException after
        // brightness has already been applied.
        if (duration < 5) {
            newTimeoutTime = timevalues[duration]*1000;
        } else {
            newTimeoutTime = timevalues[duration]*1000*60;
        }

        try {

            // Same read, write, read-back sequence as the fixed profiles; if the first read
            // throws, the write is skipped.
            screenTimeoutMillis = android.provider.Settings.System.getInt(con.getContentResolver(),android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("newTimeoutTime", String.valueOf(newTimeoutTime));
            Log.e("screenTimeoutMillis", String.valueOf(screenTimeoutMillis));
            android.provider.Settings.System.putInt(con.getContentResolver(), android.provider.Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
            screenTimeoutMillis = android.provider.Settings.System.getInt(con.getContentResolver(),android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
            Log.e("screenTimeoutMillis", String.valueOf(screenTimeoutMillis));

        } catch (SettingNotFoundException e) {
            e.printStackTrace();
            Log.e("screenTimeoutMillis", e.toString());

        }

        // Order matters: silent is set first, so when devicesizeFlag is below 3 and vibrateFlag is
        // set, vibrate overrides it.
        if (silentFlag) {

            try {
                mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);
            } catch (Exception e) {
            }
        }
        // With devicesizeFlag 3 or more, vibrateFlag has no effect.
        if (devicesizeFlag < 3) {
            if (vibrateFlag) {
                try {
                    mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Builds a ModeModel named "Current User" from live settings read through SettingUtils and
     * passes it to ObjectPrefUtils with the same two fixed strings on every call.
     */
    public static void saveCurrentConfig(Context context){
        ModeModel currModeModel = new ModeModel();
        currModeModel.setName("Current User");

        // Mobile data is always recorded as false rather than read from the device.
        currModeModel.setMobile_data(false);
        currModeModel.setWifi(SettingUtils.getCurrentWifi(context));
        currModeModel.setBluetooth(SettingUtils.getCurrentBluetooth());
        currModeModel.setSync(SettingUtils.getCurrentSync());
        currModeModel.setRinger_volume(SettingUtils.getVolumeRinger(context));
        currModeModel.setMedia_volume(SettingUtils.getVolumeMedia(context));
        currModeModel.setBrightness(SettingUtils.getCurrentBrightness(context));
        currModeModel.setAuto_brightness(SettingUtils.getIsAutoBrightness(context));
        currModeModel.setScreen_timeout(SettingUtils.getCurrentScreenTimeout(context));
        // id, description, gps and the automation flags are left unset, so the snapshot carries 0,
        // null and false for them.
        currModeModel.setVibrate(SettingUtils.getIsVibrate(context));

        ObjectPrefUtils.saveObjectToSharedPreference(context, "PREF_KEY_CONFIG", "current_config", currModeModel);

    }

}
