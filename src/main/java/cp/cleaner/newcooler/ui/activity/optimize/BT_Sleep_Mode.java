/*
 * Confirmation screen for sleep mode. OK first saves the current settings through
 * ConstantData.saveCurrentConfig and then makes several changes. It silences the ringer, dims this
 * window and the system brightness, and turns off mobile data on devices whose devicesize_flag is
 * below 3. It also turns on airplane mode below API 17 and turns off Wi-Fi and Bluetooth. Finally
 * it sets a 15 second screen timeout. Most steps sit in their own try block, so one failure does
 * not stop the rest. Both buttons return RESULT_OK with the launching intent: flags 1 means
 * confirmed and 0 means cancelled.
 */
package cp.cleaner.newcooler.ui.activity.optimize;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cp.cleaner.newcooler.R;

/**
 * Sleep Mode
 */

public class BT_Sleep_Mode extends Activity {
	private Button btnsleepmodeok, btnsleepmodecancel;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private Window window;
	private WindowManager.LayoutParams lp;
	private int curBrightnessValue;
	private LinearLayout llmobile_data, llflight_mode, llvibrate, llphone_on;
	/**
	 * Read from preferences; 3 or more hides the mobile data, vibrate and phone-on rows and skips
	 * the mobile data step.
	 */
	private int devicesize_flag;
	private Intent intdata;
	private boolean flightmode_enable;
	private AudioManager mgr;
	protected WifiManager wifiManager;
	protected BluetoothAdapter mBluetoothAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sleep_mode);
		intdata = getIntent();
		preferences = PreferenceManager
				.getDefaultSharedPreferences(BT_Sleep_Mode.this);
		editor = preferences.edit();
		this.devicesize_flag = preferences.getInt("devicesize_flag", 0);
		btnsleepmodeok = (Button) findViewById(R.id.btnsleepmodeok);
		btnsleepmodecancel = (Button) findViewById(R.id.btnsleepmodecancel);
		llmobile_data = (LinearLayout) findViewById(R.id.llmobile_data);
		llflight_mode = (LinearLayout) findViewById(R.id.llflight_mode);
		llvibrate = (LinearLayout) findViewById(R.id.llvibrate);
		llphone_on = (LinearLayout) findViewById(R.id.llphone_on);
		mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		window = this.getWindow();
		lp = window.getAttributes();
		// In both branches the flight mode row is hidden on API 17 and up, where only the pre-17
		// airplane block below runs.
		if (devicesize_flag >= 3) {
			llmobile_data.setVisibility(View.GONE);
			llvibrate.setVisibility(View.GONE);
			llphone_on.setVisibility(View.GONE);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				llflight_mode.setVisibility(View.GONE);
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			llflight_mode.setVisibility(View.GONE);
		}

		btnsleepmodeok.setOnClickListener(new View.OnClickListener() {

			private int newTimeoutTime;
			private int screenTimeoutMillis;

			@Override
			public void onClick(View v) {
				ConstantData.saveCurrentConfig(BT_Sleep_Mode.this);
				// Silent; without Do Not Disturb access this throws, and the other settings still
				// apply.
				try {
					mgr.setRingerMode(AudioManager.RINGER_MODE_SILENT);
				} catch (Exception e) {
				}

				try {
					curBrightnessValue = Settings.System.getInt(
							getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS);
					// 0.1f dims this window at once, while the value written below changes the
					// system setting on its 0 to 255 scale.
					lp.screenBrightness = 0.1f;
					window.setAttributes(lp);
					int intScreenBrightness = 25; // 10% of 255
					Log.e("SysBackLightValue",
							intScreenBrightness + "");
					Settings.System.putInt(getContentResolver(),
							Settings.System.SCREEN_BRIGHTNESS,
							intScreenBrightness);
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("SettingNotFound", e.toString());
					curBrightnessValue = 0;
					Toast.makeText(
							BT_Sleep_Mode.this,
							getResources().getString(
									R.string.Setting_Not_Found),
							Toast.LENGTH_SHORT).show();
				}

				// The two branches run the same airplane mode block; only this one also turns off
				// mobile data.
				if (devicesize_flag < 3) {
					// Mobile_Data
					try {
						if (ConstantData.mobiledata_enable_disable(BT_Sleep_Mode.this)) {
							ConstantData.turnOnDataConnection(false,
									BT_Sleep_Mode.this);
						}
					} catch (Exception e) {
						Log.e("mobiledata", e.toString());
					}

					// Flight_mode
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
						try {
							flightmode_enable = (Settings.System.getInt(
									getContentResolver(),
									Settings.System.AIRPLANE_MODE_ON, 0) == 1);
							Log.e("flightmode_enable",
									flightmode_enable + "");
							if (!flightmode_enable) {
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
									// flightmode_enable is false here, so this writes 1 and
									// broadcasts state true.
									Settings.System.putInt(
											getContentResolver(),
											Settings.System.AIRPLANE_MODE_ON,
											flightmode_enable ? 0 : 1);
									// Post an intent to reload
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
							Log.e("flightmode_enable",
									flightmode_enable + "");
							if (!flightmode_enable) {
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
									Settings.System.putInt(
											getContentResolver(),
											Settings.System.AIRPLANE_MODE_ON,
											flightmode_enable ? 0 : 1);
									// Post an intent to reload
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

				// Wifi Connectivity
				wifiManager = (WifiManager) getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				// Unlike the other steps, this is not wrapped in a try block.
				if (wifiManager.isWifiEnabled()) {
					// wifi is enabled
					wifiManager.setWifiEnabled(false);
				}

				// Bluetooth
				try {
					mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (mBluetoothAdapter != null) {
						// Only an adapter that is fully on is disabled; one in a turning state is
						// left as it is.
						if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
							mBluetoothAdapter.disable();
						} else if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF)

							mBluetoothAdapter.getState();

					}
				} catch (Exception e) {
				}

				// Screen_timeout
				newTimeoutTime = 15000;
				// 15000 ms is 15 seconds; the timeout is read before and after the write only for
				// logging.
				try {
					this.screenTimeoutMillis = Settings.System.getInt(
							getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("newTimeoutTime", newTimeoutTime + "");
					Log.e("screenTimeoutMillis", screenTimeoutMillis + "");
					Settings.System.putInt(getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT, newTimeoutTime);
					this.screenTimeoutMillis = Settings.System.getInt(
							getContentResolver(),
							Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("screenTimeoutMillis", screenTimeoutMillis + "");
				} catch (Settings.SettingNotFoundException e) {
					e.printStackTrace();
					Log.e("screenTimeoutMillis", e.toString());

				}
				// Flag 1 tells BT_Mode_Setting_List to mark sleep mode as chosen.
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});

		btnsleepmodecancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Cancel still reports RESULT_OK, so the caller depends on flag 0 to leave the
				// checkboxes unchanged.
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});
	}

}
