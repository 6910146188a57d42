/*
 * Serializable bean for one power profile: identity (id, name, description), radio and sync
 * switches, ringer and media volume, brightness, screen timeout, vibrate and several automation
 * flags, each reached through a plain getter and setter. It is the object that
 * ConstantData.saveCurrentConfig fills and hands to ObjectPrefUtils for storage. Fields that are
 * never set keep the Java defaults of 0, false or null.
 */
package cp.cleaner.newcooler.ui.activity.optimize;

import java.io.Serializable;

public class ModeModel implements Serializable {
    private int id;
    private String name;
    private String description;
    private boolean mobile_data;
    private boolean wifi;
    private boolean sync;
    private boolean bluetooth;
    private int ringer_volume;
    private int media_volume;
    private int brightness;
    private int screen_timeout;
    private boolean vibrate;
    private boolean gps;
    /**
     * The field is named turn_bluetooth_when_not_use, but its accessors are named
     * isTurnoff_bluetooth_when_not_use and setTurnoff_bluetooth_when_not_use.
     */
    private boolean turn_bluetooth_when_not_use;
    private boolean auto_brightness;
    private boolean turnoff_wifi_when_screenoff;
    private boolean auto_turn_onoff_sync;
    private boolean screen_off_optimization;
    public boolean isTurnoff_bluetooth_when_not_use() {
        return turn_bluetooth_when_not_use;
    }

    public boolean isAuto_brightness() {
        return auto_brightness;
    }

    public void setAuto_brightness(boolean auto_brightness) {
        this.auto_brightness = auto_brightness;
    }

    /**
     * Writes turn_bluetooth_when_not_use, despite the parameter's "turnoff" name.
     */
    public void setTurnoff_bluetooth_when_not_use(boolean turnoff_bluetooth_when_not_use) {
        this.turn_bluetooth_when_not_use = turnoff_bluetooth_when_not_use;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isMobile_data() {
        return mobile_data;
    }

    /**
     * saveCurrentConfig always passes false here.
     */
    public void setMobile_data(boolean mobile_data) {
        this.mobile_data = mobile_data;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public int getRinger_volume() {
        return ringer_volume;
    }

    public void setRinger_volume(int ringer_volume) {
        this.ringer_volume = ringer_volume;
    }

    public int getMedia_volume() {
        return media_volume;
    }

    public void setMedia_volume(int media_volume) {
        this.media_volume = media_volume;
    }

    /**
     * saveCurrentConfig fills this from SettingUtils.getCurrentBrightness.
     */
    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getScreen_timeout() {
        return screen_timeout;
    }

    /**
     * saveCurrentConfig fills this from SettingUtils.getCurrentScreenTimeout.
     */
    public void setScreen_timeout(int screen_timeout) {
        this.screen_timeout = screen_timeout;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isGps() {
        return gps;
    }

    /**
     * Not set by saveCurrentConfig, so a saved snapshot always holds false here.
     */
    public void setGps(boolean gps) {
        this.gps = gps;
    }

    public boolean isTurnoff_wifi_when_screenoff() {
        return turnoff_wifi_when_screenoff;
    }

    public void setTurnoff_wifi_when_screenoff(boolean turnoff_wifi_when_screenoff) {
        this.turnoff_wifi_when_screenoff = turnoff_wifi_when_screenoff;
    }

    public boolean isAuto_turn_onoff_sync() {
        return auto_turn_onoff_sync;
    }

    public void setAuto_turn_onoff_sync(boolean auto_turn_onoff_sync) {
        this.auto_turn_onoff_sync = auto_turn_onoff_sync;
    }

    public boolean isScreen_off_optimization() {
        return screen_off_optimization;
    }

    public void setScreen_off_optimization(boolean screen_off_optimization) {
        this.screen_off_optimization = screen_off_optimization;
    }

    public String getName() {
        return name;
    }

    /**
     * saveCurrentConfig sets the fixed name "Current User".
     */
    public void setName(String name) {
        this.name = name;
    }
}
