/*
 * Exposes device settings as static get/set pairs: Wi-Fi, Bluetooth, master sync, screen
 * brightness and its mode, screen timeout, ringer mode, vibrate settings, and ring and media
 * volume. The Wi-Fi, Bluetooth, sync, brightness, brightness-mode and timeout setters first call
 * canSetting and return silently when it is false. getPermission opens the system screen where the
 * user can grant that permission. Brightness and volumes reach callers as percentages and are
 * scaled to the platform ranges, while ringer mode uses local codes 0, 1 and 2. No state is kept
 * between calls; each method fetches the system service or settings resolver it needs.
 */
package cp.cleaner.newcooler.tools;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

public class SettingUtils {

    /**
     * Acts only on API 23+ and only while the write grant is missing: it launches the
     * manage-write-settings screen for this package, named by the package: URI.
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. The method returns at once, so
     * the result is known only when canSetting is called again.
     */
    public static void getPermission(final Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                Intent goToSettings = new Intent(
                        Settings.ACTION_MANAGE_WRITE_SETTINGS);
                goToSettings.setData(Uri.parse("package:" + context.getPackageName()));
                goToSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(goToSettings);
            }
        }
    }

    /**
     * Below API 23 there is no runtime check here, so it reports true. On 23+ it mirrors
     * Settings.System.canWrite and logs an error when the grant is absent. Each gated setter in
     * this class becomes a no-op while this returns false.
     */
    public static boolean canSetting(Context context) {
        boolean value = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.System.canWrite(context)) {
                value = true;
            } else {
                value = false;
                Log.e("SettingUtils", "khong duoc cap quyen write_settings");
            }
        } else {
            value = true;
        }
        return value;
    }

    public static void turnWifi(Context context, boolean isOn) {
        if (!canSetting(context)) {
            return;
        }

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(isOn);
    }

    /**
     * Not gated by canSetting, so it can be read even without the write grant.
     */
    public static boolean getCurrentWifi(Context context) {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi.isWifiEnabled();
    }


    /**
     * Gated like turnWifi. It also returns quietly when no adapter exists, so the caller never
     * learns whether the change happened.
     */
    public static void turnBluetooth(Context context, boolean isOn) {
        if (!canSetting(context)) {
            return;
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // null on a device without Bluetooth
        if (bluetoothAdapter == null) {
            return;
        }
        if (isOn) {
            bluetoothAdapter.enable();
        } else {
            bluetoothAdapter.disable();
        }
    }

    /**
     * On a device without Bluetooth, getDefaultAdapter yields null and isEnabled throws inside the
     * try. The empty catch swallows that, and the method falls through to return false; any other
     * exception also gives false.
     */
    public static boolean getCurrentBluetooth() {
        boolean isOn = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        try {
            return bluetoothAdapter.isEnabled();
        } catch (Exception e) {
        }

        return isOn;
    }


    public static void turnSyncAutomatically(Context context, boolean isOn) {
        if (!canSetting(context)) {
            return;
        }
        // The master switch applies to all accounts and providers, not just this app.
        ContentResolver.setMasterSyncAutomatically(isOn);
    }


    public static boolean getCurrentSync() {
        return ContentResolver.getMasterSyncAutomatically();
    }


    /**
     * Takes a percentage, clamps it to 0..100, and scales it to the 0..255 SCREEN_BRIGHTNESS range
     * with integer arithmetic. The brightness mode is left unchanged.
     */
    public static void setValueBrightness(Context context, int value) {
        if (!canSetting(context)) {
            return;
        }

        if (value >= 100) {
            value = 100;
        }
        if (value <= 0) {
            value = 0;
        }
        // Example: 50 gives 255*50/100 = 12750/100 = 127; 150 clamps to 100 and gives 255; -5
        // clamps to 0.
        int brightness = 255 * value / 100;

        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }

    /**
     * Reverses setValueBrightness, truncating the result: a stored 127 gives 127*100/255 = 49.8,
     * returned as 49, so setting 50 reads back one lower. Returns 0 when the setting is absent.
     */
    public static int getCurrentBrightness(Context context) {
        int value = 0;
        double tmp = 0;
        double result= 0;
        try {
            tmp = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            result = (tmp*100)/255;
            value = (int) result;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return value;

    }


    public static void setAutoBrightness(Context context, boolean isOn) {
        if (!canSetting(context)) {
            return;
        }
        if (isOn) {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } else {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
    }

    /**
     * If the read throws, autoBrightness stays 0, which equals SCREEN_BRIGHTNESS_MODE_MANUAL. The
     * result is therefore true only when a stored mode equal to AUTOMATIC was read.
     */
    public static boolean getIsAutoBrightness(Context context) {
        boolean currentValue = false;

        int autoBrightness = 0;
        try {
            autoBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (autoBrightness == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                autoBrightness = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
            } else {
                autoBrightness = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
            }
        } catch (Exception e) {
            Log.d("tag", e.toString());
        }
        if (autoBrightness == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            currentValue = true;
        }

        return currentValue;
    }


    /**
     * The raw 0..255 value is divided by 255 in integer arithmetic, so 255 gives 1 and 0..254 give
     * 0. A missing setting also gives 0.
     */
    int getBrightnessLevel(Context context) {

        int level = 0;

        try {
            level = Settings.System.getInt(context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS) / 255;
        } catch (android.provider.Settings.SettingNotFoundException e) {
            level = 0;
        }

        return level;
    }


    /**
     * Asks PackageManager for the system settings package with its receivers. It returns true only
     * if one receiver has the widget-provider class name and is exported. A missing package gives
     * false.
     */
    private boolean canToggleGPS(Context context) {
        PackageManager pacman = context.getPackageManager();
        PackageInfo pacInfo = null;

        try {
            pacInfo = pacman.getPackageInfo("com.android.settings",
                    PackageManager.GET_RECEIVERS);
        } catch (PackageManager.NameNotFoundException e) {
            return false; //package not found
        }

        if (pacInfo != null) {
            for (ActivityInfo actInfo : pacInfo.receivers) {
                //test if recevier is exported. if so, we can toggle GPS.
                if (actInfo.name
                        .equals("com.android.settings.widget.SettingsAppWidgetProvider")
                        && actInfo.exported) {
                    return true;
                }
            }
        }

        return false; //default
    }

    //toggle gps
    private void turnGPSOn(Context context) {
        String provider = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);


        // turnGPSOff sends an identical intent, so this check on the allowed-providers string
        // keeps the broadcast from being sent when "gps" is already listed.
        if (!provider.contains("gps")) { //if gps is disabled
            final Intent poke = new Intent();
            poke.setClassName("com.android.settings",
                    "com.android.settings.widget.SettingsAppWidgetProvider");
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
            poke.setData(Uri.parse("3"));
            context.sendBroadcast(poke);
        }
    }

    /**
     * Mirror of turnGPSOn: it sends the same broadcast, but only while "gps" appears in the
     * allowed-providers string.
     */
    private void turnGPSOff(Context context) {
        String provider = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        if (provider.contains("gps")) { //if gps is enabled
            final Intent poke = new Intent();
            poke.setClassName("com.android.settings",
                    "com.android.settings.widget.SettingsAppWidgetProvider");
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
            poke.setData(Uri.parse("3"));
            context.sendBroadcast(poke);
        }
    }


    public static void setScreenTimeout(Context context, int timeout) {
        //timeout in millis

        if (!canSetting(context)) {
            return;
        }


        // The value is written as given, with no range check.
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
    }

    public static int getCurrentScreenTimeout(Context context) {
        // The defaulted getInt overload returns 0 for a missing setting instead of throwing
        // SettingNotFoundException.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0);
    }


    /**
     * Local codes are 0 for silent, 1 for vibrate and 2 for normal; any other value is ignored.
     * Unlike the settings writers above, this is not gated by canSetting.
     */
    public static void setRingerMode(Context context, int ringerMode) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (ringerMode == 0) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        } else if (ringerMode == 1) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        } else if (ringerMode == 2) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
    }

    /**
     * Inverse of setRingerMode's codes. Any platform value outside the three known modes is
     * reported as 0, the silent code.
     */
    public static int getRingerMode(Context context) {
        int ringerMode ;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int currentRingerMode = audioManager.getRingerMode();
        switch (currentRingerMode) {
            case AudioManager.RINGER_MODE_SILENT:
                ringerMode = 0;
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                ringerMode = 1;
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                ringerMode = 2;
                break;
            default:
                ringerMode = 0;
                break;
        }

        return ringerMode;
    }


    /**
     * Turns vibrate off for both the ringer and notification types. Exceptions from
     * setVibrateSetting are swallowed, so the call can silently have no effect.
     */
    public static void turnOffVibrateSetting(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        try {
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
        } catch (Exception e) {
            //Do nothing, method doesn't exist in current device
        }
    }


    /**
     * True only for VIBRATE_SETTING_ON; VIBRATE_SETTING_ONLY_SILENT and OFF both give false.
     */
    public static boolean getIsVibrateRinger(Context context) {
        boolean value = false;

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (am.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ON) {
            value = true;
        }

        return value;
    }

    public static boolean getIsVibrateNotification(Context context) {
        boolean value = false;

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        if (am.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION) == AudioManager.VIBRATE_SETTING_ON) {
            value = true;
        }
        return value;
    }

    public static boolean getIsVibrate(Context context) {
        // Both types must be ON. The && short-circuits, so the notification setting is not read
        // when the ringer check already fails.
        return getIsVibrateRinger(context) && getIsVibrateNotification(context);
    }


    /**
     * Turns vibrate on for both the ringer and notification types, swallowing exceptions the same
     * way turnOffVibrateSetting does.
     */
    public static void turnOnVibrateSetting(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        try {
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
            am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
        } catch (Exception e) {
            //Do nothing, method doesn't exist in current device
        }
    }


    /**
     * Holds local copies of the AudioManager vibrate constants and direct versions of the vibrate
     * calls. Unlike the outer methods, its methods neither check for a null AudioManager nor catch
     * exceptions, so failures reach the caller.
     */
    public static class AudioManagerCompat {

        static final int VIBRATE_TYPE_RINGER = 0;

        /**
         * {@link AudioManager#VIBRATE_TYPE_NOTIFICATION}
         */
        static final int VIBRATE_TYPE_NOTIFICATION = 1;

        /**
         * {@link AudioManager#VIBRATE_SETTING_OFF}
         */
        static final int VIBRATE_SETTING_OFF = 0;

        /**
         * {@link AudioManager#VIBRATE_SETTING_ON}
         */
        static final int VIBRATE_SETTING_ON = 1;

        /**
         * {@link AudioManager#VIBRATE_SETTING_ONLY_SILENT}
         */
        static final int VIBRATE_SETTING_ONLY_SILENT = 2;

        static int getVibrateSetting(Context context, int type) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return audioManager.getVibrateSetting(type);
        }

        static void turnOffVibrateSetting(Context context) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_OFF);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_OFF);
        }

        static void turnOnVibrateSetting(Context context) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, AudioManager.VIBRATE_SETTING_ON);
            audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, AudioManager.VIBRATE_SETTING_ON);
        }

    }


    public static void setVolumeRinger(Context context, int value){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null){
            try {
                // Percentage to stream index: value/100 times the ring stream's maximum,
                // truncated. With a maximum of 7, 50 gives 3.5, which becomes 3. The input is not
                // clamped, and flags 0 shows no volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_RING,(int)((value / 100f)*audioManager.getStreamMaxVolume(AudioManager.STREAM_RING)),0);
            }catch (Exception e) {
                //Do nothing, method doesn't exist in current device
            }
        }
    }
    public static int getVolumeRinger(Context context){
        int value= 0;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);

        // Index back to a percentage, truncated: 3 of 7 gives 42.857, which becomes 42, so setting
        // 50 reads back 42 on that stream.
        value = (int) (currentVolume*100.0/maxVolume);
        return  value;
    }

    public static void setVolumeMedia(Context context, int value){
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null){
            try {
                // Same scaling as setVolumeRinger, applied to STREAM_MUSIC with that stream's own
                // maximum.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,(int)((value / 100f)*audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)),0);
            }catch (Exception e) {
                //Do nothing, method doesn't exist in current device
            }
        }
    }

    public static int getVolumeMedia(Context context){
        int value= 0;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        // Same conversion as getVolumeRinger, using the music stream's maximum and current index.
        value = (int) (currentVolume*100.0/maxVolume);
        return  value;
    }
}
