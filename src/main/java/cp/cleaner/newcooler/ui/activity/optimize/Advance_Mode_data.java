/*
 * Holds one set of device-setting choices as plain mutable values, read and written through
 * matching getter and setter pairs with no validation or side effects.
 */
package cp.cleaner.newcooler.ui.activity.optimize;

/**
 * A new instance starts with every flag false and both numbers zero, since no constructor or
 * initializer sets them.
 */
public class Advance_Mode_data {

    /**
     * Package-private like the other fields, so classes in this package can read or change it
     * without the accessors.
     */
    boolean advancemode;

    public boolean isAdvancemode() {
        return advancemode;
    }

    public void setAdvancemode(boolean advancemode) {
        this.advancemode = advancemode;
    }

    boolean wifi;
     boolean bluetooth;
     boolean autosave;
     boolean mute;
     boolean vibrate;
     boolean synch;
     /**
      * Stored as given: no range is enforced here, so any int, including negative values, is kept
      * and returned unchanged.
      */
     int brightness;
     /**
      * Like brightness, any int value is accepted and returned as set.
      */
     int standbytime;
    boolean mobiledata;
    boolean flight_mode;
    public boolean isAutosave() {
        return autosave;
    }

    public void setAutosave(boolean autosave) {
        this.autosave = autosave;
    }



    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isSynch() {
        return synch;
    }

    public void setSynch(boolean synch) {
        this.synch = synch;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getStandbytime() {
        return standbytime;
    }

    public void setStandbytime(int standbytime) {
        this.standbytime = standbytime;
    }

    public boolean isMobiledata() {
        return mobiledata;
    }

    public void setMobiledata(boolean mobiledata) {
        this.mobiledata = mobiledata;
    }

    public boolean isFlight_mode() {
        return flight_mode;
    }

    public void setFlight_mode(boolean flight_mode) {
        this.flight_mode = flight_mode;
    }
}
