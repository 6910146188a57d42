/*
 * Shows a confirmation screen for a power-saving profile and, on confirm, changes several device
 * settings in one go before finishing. The confirm handler first calls
 * ConstantData.saveCurrentConfig, then lowers brightness, disables Wi-Fi and Bluetooth and sets a
 * 30 second screen timeout. Only when the stored devicesize_flag is below 3 does it also switch
 * the ringer to vibrate and turn off mobile data. Below API 17 it turns airplane mode off if it
 * was on. Both buttons return RESULT_OK with the launching intent, told apart only by its flags.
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

public class BT_Super_Power_Saving_Mode extends Activity {


	/**
	 * Window attributes read in onCreate and reused by the confirm handler to override brightness
	 * for this window only.
	 */
	WindowManager.LayoutParams lp;

	AudioManager mgr = null;

	private Button btnsavingmodeok;
	private Button btnsavingmodecancel;

	private WifiManager wifiManager;

	protected BluetoothAdapter mBluetoothAdapter;

	private Window window;

	private SharedPreferences preferences;

	private SharedPreferences.Editor editor;

	private boolean flightmode_enable;

	private int newTimeoutTime=0;
	private int screenTimeoutMillis=0;

	private Intent intdata;

	private int curBrightnessValue = 0;

	/**
	 * Read once from default shared preferences, defaulting to 0 when absent, and used both to
	 * hide option rows and to pick which confirm steps run.
	 */
	private int devicesize_flag;

	private LinearLayout llmobile_data,llflight_mode,llvibrate,llphone_on;

	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_super_saving_mode);

		preferences=PreferenceManager.getDefaultSharedPreferences(this);
		editor=preferences.edit();

		devicesize_flag=preferences.getInt("devicesize_flag",0);

		intdata = getIntent();
		window = getWindow();
		lp = window.getAttributes();

		mgr = (AudioManager) getSystemService(AUDIO_SERVICE);

		btnsavingmodeok = (Button) findViewById(R.id.btnsavingmodeok);
		btnsavingmodecancel = (Button) findViewById(R.id.btnsavingmodecancel);

		llmobile_data=(LinearLayout)findViewById(R.id.llmobile_data);
		llflight_mode=(LinearLayout)findViewById(R.id.llflight_mode);
		llvibrate=(LinearLayout)findViewById(R.id.llvibrate);
		llphone_on=(LinearLayout)findViewById(R.id.llphone_on);
		// Rows hidden here match the steps the confirm handler skips: with a flag of 3 or more,
		// the vibrate, phone and mobile data steps never run.
		if (devicesize_flag>=3){
			llvibrate.setVisibility(View.GONE);
			llphone_on.setVisibility(View.GONE);
			llmobile_data.setVisibility(View.GONE);

			// On API 17 and above the airplane mode step is never attempted, so its row is hidden
			// in both branches.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				llflight_mode.setVisibility(View.GONE);
			}

		}else{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				llflight_mode.setVisibility(View.GONE);
			}
		}




		btnsavingmodeok.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Runs before any setting below is changed, so it sees the device state as it was
				// when the user confirmed.
				ConstantData.saveCurrentConfig(BT_Super_Power_Saving_Mode.this);

				// If reading SCREEN_BRIGHTNESS throws, the catch is entered before either the
				// window or the system brightness is changed.
				try
				{
					// get current system brightness value;
					curBrightnessValue=android.provider.Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
					// Window brightness uses the 0 to 1 scale, while the system setting below uses
					// 0 to 255.
					lp.screenBrightness = 0.25f;
					window.setAttributes(lp);

					// Integer arithmetic: 255 * 25 = 6375, and 6375 / 100 = 63, so the system
					// brightness is set to 63.
					int sysbacklightvalue = (255 * 25)/100;
					Log.e("SysBackLightValue",String.valueOf(sysbacklightvalue));
					// set system brightness value;
					android.provider.Settings.System.putInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_BRIGHTNESS,
							sysbacklightvalue);


				}catch(Settings.SettingNotFoundException snfe)
				{
					snfe.printStackTrace();
					Log.e("SettingNotFound",snfe.toString());
					curBrightnessValue =0;

					Toast.makeText(BT_Super_Power_Saving_Mode.this, getResources().getString(R.string.Setting_Not_Found), Toast.LENGTH_SHORT).show();
				}


				// Each step sits in its own try block, so a failure in one, such as the ringer
				// change, does not stop the steps after it.
				if (devicesize_flag<3){
					try {
						mgr.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
					} catch (Exception ex) {
					}
					try {

						// Current data connection status check
						boolean Dataconnectionenable;
						// Data is only switched off when this check reports it as on; any
						// exception from the check or the switch is only logged.
						Dataconnectionenable = ConstantData
								.mobiledata_enable_disable(BT_Super_Power_Saving_Mode.this);


						try {
							// turning off data connection
							if (Dataconnectionenable == true) {


								ConstantData.turnOnDataConnection(
										false,BT_Super_Power_Saving_Mode.this);
							}
						} catch (Exception e) {
							Log.e("mobiledata", e.toString());
						}

					} catch (Exception ex) {
						Log.e("mobiledata", ex.toString());
					}


					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
						try {
							if (Settings.System.getInt(getContentResolver(),
									Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
								flightmode_enable = true;
							} else {
								flightmode_enable = false;
							}
							Log.e("flightmode_enable", String.valueOf(flightmode_enable));

							// With airplane mode on, the flag is true, so 0 is written and the
							// broadcast carries state false. With airplane mode off, nothing is
							// written or sent.
							if (flightmode_enable == true) {

								Settings.System.putInt(getContentResolver(),
										Settings.System.AIRPLANE_MODE_ON,
										flightmode_enable ? 0 : 1);
								Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
								intent.putExtra("state", !flightmode_enable);
								sendBroadcast(intent);

								Log.e("if", "if");
							}
						} catch (Exception ex) {
							Log.e("flightmode_enable", ex.toString());
						}
					}


				}else{
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
						try {
							if (Settings.System.getInt(getContentResolver(),
									Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
								flightmode_enable = true;
							} else {
								flightmode_enable = false;
							}
							Log.e("flightmode_enable", String.valueOf(flightmode_enable));

							if (flightmode_enable == true) {

								Settings.System.putInt(getContentResolver(),
										Settings.System.AIRPLANE_MODE_ON,
										flightmode_enable ? 0 : 1);
								Intent intent = new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED);
								intent.putExtra("state", !flightmode_enable);
								sendBroadcast(intent);

								Log.e("if", "if");
							}
						} catch (Exception ex) {
							Log.e("flightmode_enable", ex.toString());
						}
					}
				}


				wifiManager = (WifiManager) getApplicationContext()
						.getSystemService(Context.WIFI_SERVICE);
				// Wi-Fi is only disabled when currently enabled; this call is not wrapped in a try
				// block.
				if (wifiManager.isWifiEnabled()) {
					wifiManager.setWifiEnabled(false);
				}


				// Turn Bluetooth off
				try {

					mBluetoothAdapter = BluetoothAdapter
							.getDefaultAdapter();

					// getDefaultAdapter returns null on devices without Bluetooth, in which case
					// this step is skipped.
					if (mBluetoothAdapter != null) {


						// disable is only requested from STATE_ON; adapters that are turning on or
						// off are left alone.
						if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
							mBluetoothAdapter.disable();
						} else if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF) {
							mBluetoothAdapter.getState();
						}

					}
				}catch (Exception ex){

				}


				// 30000 ms is a 30 second screen-off timeout.
				newTimeoutTime=30000;
				try {
					screenTimeoutMillis = android.provider.Settings.System.getInt(
							getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("newTimeoutTime", String.valueOf(newTimeoutTime));
					Log.e("screenTimeoutMillis", String.valueOf(screenTimeoutMillis));
					android.provider.Settings.System.putInt(getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT,
							newTimeoutTime);


					// Re-read after writing so the log shows the value the system actually stored.
					screenTimeoutMillis = android.provider.Settings.System.getInt(
							getContentResolver(),
							android.provider.Settings.System.SCREEN_OFF_TIMEOUT);
					Log.e("screenTimeoutMillis", String.valueOf(screenTimeoutMillis));


				} catch (Settings.SettingNotFoundException snfe) {
					snfe.printStackTrace();
					Log.e("screenTimeoutMillis",snfe.toString());

				}


				// Confirm and cancel both return RESULT_OK, so the caller can tell them apart only
				// by these flags: 1 here, 0 on cancel.
				intdata.setFlags(1);
				setResult(RESULT_OK, intdata);
				BT_Super_Power_Saving_Mode.this.finish();

			}
		});

		btnsavingmodecancel.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {


				// Cancel changes no settings and does not call saveCurrentConfig.
				intdata.setFlags(0);
				setResult(RESULT_OK, intdata);
				BT_Super_Power_Saving_Mode.this.finish();
			}
		});

	}


}
