/*
 * Lets the user put together a custom set of device settings and applies it when they confirm.
 * onCreate restores the last saved choices from JSON in the default shared preferences, or starts
 * from defaults, and loads them into the switches and labels. It then wires listeners that only
 * record changes in the flag fields and in the shared modeData object. Brightness and standby time
 * are chosen in two child screens, and onActivityResult copies their results into modeData. OK
 * pushes every choice to the system (mobile data, airplane mode, Wi-Fi, Bluetooth, ringer,
 * brightness, auto-sync and screen timeout), saves modeData under the same key and finishes, while
 * Cancel finishes without saving.
 */
package cp.cleaner.newcooler.ui.activity.optimize;

import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import cp.cleaner.newcooler.BaseActivity;
import cp.cleaner.newcooler.R;

/**
 * modeData is the one record of the user's choices: the switch listeners, onActivityResult and the
 * OK handler all read or write it, and it is the object that gets saved.
 */
public class BT_Advance_Customized_Mode extends BaseActivity {

    private Button btnadvancemodecancel;
    private Button btnadvancemodeok;
    private Intent intdata;
    private LinearLayout llbrighnesssetting;
    private LinearLayout llstandbytime;
    private TextView lblFlight_Mode;
    private TextView lblMobile_data;
    private TextView lblStandbytime;
    private TextView lblbrighness;
    private TextView lblnetwrksetting;
    private TextView lblothersetting;
    private TextView lblscreen_controlsetting;
    private LinearLayout llFlight_Mode;
    private LinearLayout llMobile_data;
    /**
     * Screen-off timeout in milliseconds, worked out from standbyindex only when OK is pressed.
     */
    private int newTimeoutTime;
    /**
     * Holds the system timeout as read before and after the write in the OK handler; it only feeds
     * the logs.
     */
    private int screenTimeoutMillis;
    private Switch swAdvance_Flight_Mode;
    private Switch swAdvance_Mobile_data;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private BluetoothAdapter mBluetoothAdapter;
    private ConnectivityManager connMgr_customized_mode;
    /**
     * Read once from preferences, 0 when absent; the mobile-data step in the OK handler runs only
     * when it is below 3.
     */
    private int devicesize_flag;
    /**
     * Brightness as a percentage, which the OK handler divides by 100; it is 25 until a saved or
     * picked value replaces it.
     */
    private int brighness = 25;
    /**
     * Index into both ConstantData.values and ConstantData.timevalues; it is 0 until a saved or
     * picked value replaces it.
     */
    private int standbyindex = 0;
    private TextView txtbrighness;

    private TextView lblBluetooth;
    private AudioManager mgr;
    private TextView txtstandby;


    private ImageView imgbrighnessarrow;
    private ImageView imgStandbytimearrow;
    private TextView lblmute;
    private TextView lblsynch;
    private TextView lblvibrate;
    private Switch swAdvance_bluetooth;
    private Switch swAdvance_mute;
    private Switch swAdvance_sync;
    private Switch swAdvance_vibrate;
    private Switch swAdvance_wifi;
    private TextView lblwifi;

    /**
     * These mirror the switch states: onCreate sets them from saved data and the listeners update
     * them afterwards. On first use all start false.
     */
    private boolean flagwifi;
    private boolean flagbluetooth;
    private boolean flagmute;
    private boolean flagsync;
    private boolean flagvibrate;
    private boolean flagsMobiledata;
    private boolean flagsFlight_mode;
    /**
     * Starts as a fresh object and is replaced by the parsed JSON when saved data exists.
     */
    private Advance_Mode_data modeData;
    private String stradMode_data;
    private WifiManager wifiManager;
    private Window window;
    /**
     * Window attributes kept so the OK handler can change screenBrightness on this window alone
     * and apply it with setAttributes.
     */
    private WindowManager.LayoutParams lp;
    /**
     * Read just before the brightness write and set to 0 when that setting is missing; nothing
     * else reads it.
     */
    private int curBrightnessValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The caller's own intent is kept so that setResult can return it, with its flags marking
        // OK versus Cancel.
        intdata = getIntent();
        preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        // Editor kept for the save at the end of the OK handler.
        editor = preferences.edit();
        devicesize_flag = preferences.getInt("devicesize_flag", 0);
        connMgr_customized_mode = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // An empty string means nothing has been saved yet, which is the test made further down.
        stradMode_data = preferences.getString("adMode_data", "");
        Gson gson = new Gson();
        modeData = new Advance_Mode_data();
        btnadvancemodeok = (Button) findViewById(R.id.btnadvancemodeok);
        btnadvancemodecancel = (Button) findViewById(R.id.btnadvancemodecancel);
        llstandbytime = (LinearLayout) findViewById(R.id.llstandbytime);
        llbrighnesssetting = (LinearLayout) findViewById(R.id.llbrighnesssetting);
        llMobile_data = (LinearLayout) findViewById(R.id.llMobile_data);
        llFlight_Mode = (LinearLayout) findViewById(R.id.llFlight_Mode);
        txtbrighness = (TextView) findViewById(R.id.txtbrighness);
        txtstandby = (TextView) findViewById(R.id.txtstandby);
        swAdvance_mute = (Switch) findViewById(R.id.imgbtnadvance_mute);
        swAdvance_sync = (Switch) findViewById(R.id.imgbtnadvance_sync);
        swAdvance_vibrate = (Switch) findViewById(R.id.imgbtnadvance_vibrate);
        swAdvance_wifi = (Switch) findViewById(R.id.imgbtnadvance_wifi);
        swAdvance_bluetooth = (Switch) findViewById(R.id.imgbtnadvance_bluetooth);
        swAdvance_Mobile_data = (Switch) findViewById(R.id.imgbtnadvance_Mobile_data);
        swAdvance_Flight_Mode = (Switch) findViewById(R.id.imgbtnadvance_Flight_Mode);


        lblnetwrksetting = (TextView) findViewById(R.id.lblnetwrksetting);
        lblscreen_controlsetting = (TextView) findViewById(R.id.lblscreen_controlsetting);
        lblothersetting = (TextView) findViewById(R.id.lblothersetting);
        lblMobile_data = (TextView) findViewById(R.id.lblMobile_data);
        lblFlight_Mode = (TextView) findViewById(R.id.lblFlight_Mode);
        lblwifi = (TextView) findViewById(R.id.lblwifi);
        lblBluetooth = (TextView) findViewById(R.id.lblBluetooth);
        lblbrighness = (TextView) findViewById(R.id.lblbrighness);
        txtbrighness = (TextView) findViewById(R.id.txtbrighness);
        imgbrighnessarrow = (ImageView) findViewById(R.id.imgbrighnessarrow);
        lblStandbytime = (TextView) findViewById(R.id.lblStandbytime);
        txtstandby = (TextView) findViewById(R.id.txtstandby);
        imgStandbytimearrow = (ImageView) findViewById(R.id.imgStandbytimearrow);
        lblmute = (TextView) findViewById(R.id.lblmute);
        lblvibrate = (TextView) findViewById(R.id.lblvibrate);
        lblsynch = (TextView) findViewById(R.id.lblsynch);
        // First use: only the default brightness goes into the new record, and every flag and
        // standbyindex keep their initial false or 0.
        if (stradMode_data.equalsIgnoreCase("")) {
            modeData.setBrightness(brighness);
        } else {
            // The parsed object replaces the fresh one, and each flag, the brightness and the
            // standby index are copied from it into fields.
            modeData = gson.fromJson(stradMode_data, Advance_Mode_data.class);
            flagwifi = modeData.isWifi();
            flagbluetooth = modeData.isBluetooth();
            flagmute = modeData.isMute();
            flagsync = modeData.isSynch();
            flagvibrate = modeData.isVibrate();
            flagsMobiledata = modeData.isMobiledata();
            flagsFlight_mode = modeData.isFlight_mode();
            brighness = modeData.getBrightness();
            standbyindex = modeData.getStandbytime();
            Log.e("standbyindex", String.valueOf(standbyindex));
            Log.e("brighness", String.valueOf(brighness));

        }
        // Shows the restored or default values. standbyindex must be a valid index into
        // ConstantData.values, for example 0 on first use.
        txtbrighness.setText(brighness + " %");
        txtstandby.setText(ConstantData.values[standbyindex]);

        // The window and its attributes are captured now so the OK handler can reuse them.
        window = this.getWindow();
        lp = window.getAttributes();
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);


        // Null on devices without Bluetooth; the OK handler checks for that before using it.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mgr = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // The switches get their checked state before any listener is attached below, so this
        // setup fires no callbacks and does not touch modeData.
        if (flagmute) {
            swAdvance_mute.setChecked(true);
        } else {
            swAdvance_mute.setChecked(false);
        }
        if (flagwifi) {
            swAdvance_wifi.setChecked(true);
        } else {
            swAdvance_wifi.setChecked(false);
        }

        if (flagbluetooth) {
            swAdvance_bluetooth.setChecked(true);
        } else {
            swAdvance_bluetooth.setChecked(false);
        }
        if (flagsync) {
            swAdvance_sync.setChecked(true);
        } else {
            swAdvance_sync.setChecked(false);
        }
        if (flagvibrate) {
            swAdvance_vibrate.setChecked(true);
        } else {
            swAdvance_vibrate.setChecked(false);
        }

        if (flagsMobiledata) {
            swAdvance_Mobile_data.setChecked(true);
        } else {
            swAdvance_Mobile_data.setChecked(false);
        }

        if (flagsFlight_mode) {
            swAdvance_Flight_Mode.setChecked(true);
        } else {
            swAdvance_Flight_Mode.setChecked(false);
        }

        // Each listener only records the choice in its flag and in modeData. Nothing reaches
        // the device until OK is pressed.
        swAdvance_Flight_Mode
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            flagsFlight_mode = true;
                            modeData.setFlight_mode(true);
                        } else {
                            modeData.setFlight_mode(false);
                            flagsFlight_mode = false;
                        }
                    }

                });
        swAdvance_Mobile_data
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            flagsMobiledata = true;
                            modeData.setMobiledata(true);
                        } else {
                            modeData.setMobiledata(false);
                            flagsMobiledata = false;
                        }
                    }

                });
        swAdvance_bluetooth
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            flagbluetooth = true;
                            modeData.setBluetooth(true);
                        } else {
                            modeData.setBluetooth(false);
                            flagbluetooth = false;
                        }
                    }

                });
        // Same pattern as the other listeners. flagwifi is not read after onCreate, because the OK
        // handler reads modeData.isWifi() instead.
        swAdvance_wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked) {
                    flagwifi = true;
                    modeData.setWifi(true);

                } else {
                    modeData.setWifi(false);
                    flagwifi = false;

                }
            }

        });
        swAdvance_vibrate
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            flagvibrate = true;
                            modeData.setVibrate(true);
                        } else {
                            modeData.setVibrate(false);
                            flagvibrate = false;
                        }
                    }

                });
        swAdvance_sync
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            flagsync = true;
                            modeData.setSynch(true);
                        } else {
                            modeData.setSynch(false);
                            flagsync = false;
                        }
                    }

                });
        swAdvance_mute
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            flagmute = true;
                            modeData.setMute(true);
                        } else {
                            modeData.setMute(false);
                            flagmute = false;
                        }
                    }

                });

        // Both pickers use request code 0, so onActivityResult tells them apart by which string
        // extra comes back, not by the code.
        llbrighnesssetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BT_Advance_Customized_Mode.this, BT_Brightness_Progress.class);
                // onActivityResult looks for an extra with this same name on the intent it gets
                // back.
                intent.putExtra("Brightness", "Brightness");
                startActivityForResult(intent, 0);

            }
        });
        // The choice made here reaches standbyindex and modeData only when onActivityResult runs.
        llstandbytime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BT_Advance_Customized_Mode.this,
                        BT_Stand_By_Time.class);
                intent.putExtra("Stand_by_time", "Stand_by_time");
                startActivityForResult(intent, 0);

            }
        });
        btnadvancemodeok.setOnClickListener(new View.OnClickListener() {
            // Airplane state, read again in each branch below; it is true when the system value is
            // 1.
            private boolean flightmode_enable;

            @Override
            public void onClick(View v) {
                // Called before any setting below is changed.
                ConstantData.saveCurrentConfig(BT_Advance_Customized_Mode.this);

                // Mobile data is touched only when devicesize_flag is below 3. Any exception from
                // the helpers is logged, and the remaining settings are still applied.
                if (!modeData.isMobiledata()) {
                    if (devicesize_flag < 3) {
                        try {
                            // With the switch unchecked, turnOnDataConnection(false) is called
                            // only when the check returns true. With it checked, below,
                            // turnOnDataConnection(true) is called only when the check returns
                            // false.
                            if (ConstantData.mobiledata_enable_disable(BT_Advance_Customized_Mode.this)) {
                                ConstantData.turnOnDataConnection(false, BT_Advance_Customized_Mode.this);
                            }
                        } catch (Exception e1) {
                            Log.e("mobiledata", e1.toString());
                        }
                    }
                } else {

                    if (devicesize_flag < 3) {
                        try {
                            if (!ConstantData.mobiledata_enable_disable(BT_Advance_Customized_Mode.this)) {
                                ConstantData.turnOnDataConnection(true, BT_Advance_Customized_Mode.this);
                            }

                        } catch (Exception e1) {
                            Log.e("mobiledata", e1.toString());
                        }
                    }
                }

                // Airplane mode is written only below JELLY_BEAN_MR1 (API 17); on later versions
                // this whole block changes nothing. Both devicesize_flag branches run the same
                // steps.
                if (modeData.isFlight_mode()) {
                    if (devicesize_flag < 3) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            try {
                                flightmode_enable = (Settings.System.getInt(
                                        getContentResolver(),
                                        Settings.System.AIRPLANE_MODE_ON, 0) == 1);

                                // Acts only when airplane mode is off. For example, a stored 0
                                // makes flightmode_enable false, so 1 is written and the broadcast
                                // carries state true.
                                if (!flightmode_enable) {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        Settings.System.putInt(
                                                getContentResolver(),
                                                Settings.System.AIRPLANE_MODE_ON,
                                                flightmode_enable ? 0 : 1);
                                        Log.e("flightmode_enable",
                                                String.valueOf(flightmode_enable));
                                        Intent intent = new Intent(
                                                Intent.ACTION_AIRPLANE_MODE_CHANGED);

                                        intent.putExtra("state", !flightmode_enable);
                                        sendBroadcast(intent);

                                    }
                                }
                            } catch (Exception e) {
                                Log.e("flightmode_enable", e.toString());
                            }

                        }
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            try {
                                flightmode_enable = (Settings.System.getInt(
                                        getContentResolver(),
                                        Settings.System.AIRPLANE_MODE_ON, 0) == 1);

                                if (!flightmode_enable) {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        Settings.System.putInt(
                                                getContentResolver(),
                                                Settings.System.AIRPLANE_MODE_ON,
                                                flightmode_enable ? 0 : 1);
                                        Log.e("flightmode_enable",
                                                String.valueOf(flightmode_enable));
                                        Intent intent = new Intent(
                                                Intent.ACTION_AIRPLANE_MODE_CHANGED);

                                        intent.putExtra("state", !flightmode_enable);
                                        sendBroadcast(intent);

                                    }
                                }
                            } catch (Exception e) {
                                Log.e("flightmode_enable", e.toString());
                            }

                        }
                    }
                } else {

                    // Mirror of the block above for an unchecked switch: it acts only when
                    // airplane mode is on. A stored 1 makes flightmode_enable true, so 0 is
                    // written and the broadcast carries state false.
                    if (devicesize_flag < 3) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            try {
                                flightmode_enable = (Settings.System.getInt(
                                        getContentResolver(),
                                        Settings.System.AIRPLANE_MODE_ON, 0) == 1);

                                if (flightmode_enable) {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        Settings.System.putInt(
                                                getContentResolver(),
                                                Settings.System.AIRPLANE_MODE_ON,
                                                flightmode_enable ? 0 : 1);
                                        Log.e("flightmode_enable",
                                                String.valueOf(flightmode_enable));
                                        Intent intent = new Intent(
                                                Intent.ACTION_AIRPLANE_MODE_CHANGED);

                                        intent.putExtra("state", !flightmode_enable);
                                        sendBroadcast(intent);

                                    }
                                }


                            } catch (Exception e) {
                                Log.e("flightmode_enable", e.toString());
                            }

                        }
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            try {
                                flightmode_enable = (Settings.System.getInt(
                                        getContentResolver(),
                                        Settings.System.AIRPLANE_MODE_ON, 0) == 1);

                                if (flightmode_enable) {
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                        Settings.System.putInt(
                                                getContentResolver(),
                                                Settings.System.AIRPLANE_MODE_ON,
                                                flightmode_enable ? 0 : 1);
                                        Log.e("flightmode_enable", String
                                                .valueOf(flightmode_enable));
                                        Intent intent = new Intent(
                                                Intent.ACTION_AIRPLANE_MODE_CHANGED);

                                        intent.putExtra("state", !flightmode_enable);
                                        sendBroadcast(intent);

                                    }
                                }
                            } catch (Exception e) {
                                Log.e("flightmode_enable", e.toString());
                            }

                        }
                    }
                }

                // Wi-Fi is set on every OK, on or off. Unlike the steps after it, this call sits
                // outside any try, so an exception here would leave the handler before the later
                // steps.
                if (modeData.isWifi()) {
                    wifiManager.setWifiEnabled(true);

                } else {

                    wifiManager.setWifiEnabled(false);
                }

                try {
                    // Without an adapter only a toast is shown. Any exception from enable or
                    // disable is caught and ignored.
                    if (mBluetoothAdapter == null) {
                        Toast.makeText(
                                BT_Advance_Customized_Mode.this,
                                getResources().getString(
                                        R.string.Device_does_not_support_Bluetooth),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if (modeData.isBluetooth()) {
                            mBluetoothAdapter.enable();

                        } else {

                            mBluetoothAdapter.disable();

                        }
                    }
                } catch (Exception e) {

                }

                try {
                    // An unchecked mute or vibrate switch leaves the ringer mode as it was.
                    if (modeData.isMute()) {
                        mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    }
                } catch (Exception e) {

                }

                // Runs after the mute step, so with both switches checked the ringer ends in
                // vibrate mode.
                try {
                    if (modeData.isVibrate()) {
                        mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                    }
                } catch (Exception e) {

                }

                try {
                    // If SCREEN_BRIGHTNESS does not exist, this read throws first, so neither the
                    // window nor the system brightness changes and the catch shows a toast.
                    curBrightnessValue = android.provider.Settings.System
                            .getInt(getContentResolver(),
                                    Settings.System.SCREEN_BRIGHTNESS);
                    int brightness = modeData.getBrightness();
                    // Example: a stored 25 gives 0.25 for this window.
                    lp.screenBrightness = brightness / 100f;
                    window.setAttributes(lp);

                    // Percentage mapped onto the system's 0-255 backlight range
                    int SysBackLightValue = (brightness * 255) / 100;
                    // Integer division truncates: 25 gives 6375 / 100 = 63, and 100 gives 255.
                    Log.e("SysBackLightValue",
                            String.valueOf(SysBackLightValue));
                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_BRIGHTNESS,
                            SysBackLightValue);

                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    Log.e("SettingNotFound", e.toString());

                    curBrightnessValue = 0;
                    Toast.makeText(
                            BT_Advance_Customized_Mode.this,
                            getResources().getString(R.string.Setting_Not_Found),
                            Toast.LENGTH_SHORT).show();
                }

                // Any exception from the sync calls is caught and ignored, and the timeout step
                // still runs.
                try {
                    // Reads flagsync rather than modeData. The sync listener keeps the two
                    // equal, and on first use both start false.
                    if (flagsync) {
                        turnAutoSyncOn();
                    } else {
                        turnAutoSyncOff();
                    }
                } catch (Exception e) {

                }

                // The first five entries are in seconds, the rest in minutes
                if (standbyindex < 5) {
                    // Example: an entry of 30 below index 5 gives 30000 ms, while an entry of 2 at
                    // index 5 or above gives 2 * 1000 * 60 = 120000 ms. standbyindex must also be
                    // a valid index into timevalues.
                    newTimeoutTime = ConstantData.timevalues[standbyindex] * 1000;
                } else {
                    newTimeoutTime = ConstantData.timevalues[standbyindex] * 1000 * 60;
                }

                try {
                    // If the setting is missing, this first read throws and the new timeout is
                    // never written.
                    screenTimeoutMillis = android.provider.Settings.System
                            .getInt(getContentResolver(),
                                    Settings.System.SCREEN_OFF_TIMEOUT);
                    Log.e("newTimeoutTime", String.valueOf(newTimeoutTime));
                    Log.e("screenTimeoutMillis", String.valueOf(screenTimeoutMillis));

                    Settings.System.putInt(getContentResolver(),
                            Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);

                    screenTimeoutMillis = android.provider.Settings.System
                            .getInt(getContentResolver(),
                                    Settings.System.SCREEN_OFF_TIMEOUT);
                    Log.e("screenTimeoutMillis", String.valueOf(screenTimeoutMillis));

                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                    Log.e("screenTimeoutMillis", e.toString());

                }

                // The record is marked as an advanced-mode configuration before it is saved.
                modeData.setAdvancemode(true);
                // Cleared only here on OK; Cancel leaves it as it was.
                ConstantData.advancebrighness =false;
                // Saved under the key that onCreate reads, so the next visit restores these
                // choices. commit writes synchronously before the screen finishes.
                editor.putString("adMode_data", new Gson().toJson(modeData));

                editor.commit();

                // OK and Cancel both return RESULT_OK. The caller can tell them
                // apart only by the intent flags: 1 for OK, 0 for Cancel.
                intdata.setFlags(1);
                setResult(RESULT_OK, intdata);
                finish();

            }

        });

        btnadvancemodecancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved, so switch and picker changes made on this visit are dropped
                // and the next visit reloads the last saved JSON.
                intdata.setFlags(0);
                setResult(RESULT_OK, intdata);
                finish();
            }
        });

    }

    /**
     * Copies a picker's result into the labels, the fields and modeData. With RESULT_OK it expects
     * a non-null intent, since the extras are read from it without a null check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Any other result leaves the current choices unchanged.
        switch (resultCode) {
            case RESULT_OK:
                String standbyExtra = data.getStringExtra("Stand_by_time");

                if (standbyExtra != null) {
                    // The picked value comes back in the intent flags
                    int flagdata = data.getFlags();
                    Log.e("Mode", String.valueOf(standbyExtra));
                    // Example: flags 3 shows ConstantData.values[3] and sets standbyindex to 3;
                    // the flag value must be a valid index.
                    txtstandby.setText(ConstantData.values[flagdata]);
                    standbyindex = flagdata;
                    Log.e("flagdata", String.valueOf(flagdata));

                    modeData.setStandbytime(flagdata);
                } else {
                    // Any RESULT_OK without the standby extra, including one from the brightness
                    // picker, keeps the standby choice last picked (or loaded in onCreate).
                    modeData.setStandbytime(standbyindex);
                }

                String brightnessExtra = data.getStringExtra("Brightness");
                if (brightnessExtra != null) {
                    // Example: flags 40 shows "40 %" and stores brightness 40. An intent carrying
                    // both extras would use this one flags value for both standby and brightness.
                    int flagdata = data.getFlags();
                    Log.e("Mode", String.valueOf(brightnessExtra));
                    String finalvalue = String.valueOf(flagdata) + " %";
                    txtbrighness.setText(finalvalue);
                    brighness = flagdata;

                    Log.e("flagdata", String.valueOf(flagdata));
                    modeData.setBrightness(flagdata);


                } else {
                    // Without a brightness extra, modeData keeps the brightness last picked
                    // (or loaded in onCreate, or the default 25).
                    modeData.setBrightness(brighness);
                }

                break;
        }

    }

    /**
     * Turns off the device-wide master auto-sync switch, which covers all accounts at once. The
     * call needs the WRITE_SYNC_SETTINGS permission, and any exception it raises is ignored by the
     * caller.
     */
    private void turnAutoSyncOff() {
        ContentResolver.setMasterSyncAutomatically(false);

    }

    /**
     * Turns the same global master auto-sync switch on.
     */
    private void turnAutoSyncOn() {
        ContentResolver.setMasterSyncAutomatically(true);


    }

    /**
     * Asks for garbage collection twice, which the runtime may ignore, then releases the view
     * tree. If the root view is not found, unbindDrawables fails on null, and the catch logs it.
     */
    @Override
    protected void onDestroy() {
        System.gc();
        Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        super.onDestroy();
        try{
            unbindDrawables(findViewById(R.id.llbat_advaance_setting));
        }catch (Exception e ){
            Log.e("llbat_advance_setting",e.toString());
        }
    }

    /**
     * Walks the tree depth first. It detaches each background drawable's callback so the drawable
     * no longer refers back to its view, recurses into children, then empties each group.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            // Children are visited before removeAllViews; removing them first would leave a count
            // of 0 and skip them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }
    /**
     * Layout resource for this screen. The view lookups in onCreate run after super.onCreate, so
     * they find their views only if this layout is in place by then.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.activity_advance_setting_mode;
    }
}
