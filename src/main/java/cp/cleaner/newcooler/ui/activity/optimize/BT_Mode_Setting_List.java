/*
 * Shows three battery modes (super power saving, sleep and advanced customized) as checkboxes,
 * with the saved choice marked. Tapping a row opens that mode's activity with a "Mode" extra
 * naming it. The child hands the same extra back together with a flag of 1 for confirm.
 * onActivityResult then checks that row, unchecks the other two and saves the mode number (1, 2 or
 * 3) with "modeflag". Sleep mode first passes a Do Not Disturb access check on Marshmallow and up.
 * A native ad is loaded into the adview frame, and views are unbound on destroy.
 */
package cp.cleaner.newcooler.ui.activity.optimize;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cp.cleaner.newcooler.BaseActivity;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.ads.SmartAd;

/**
 * Mode Setting List
 */

public class BT_Mode_Setting_List extends BaseActivity {
	private static final String LOG_TAG = "InterstitialSample";
	/**
	 * Request code for the system notification policy access screen.
	 */
	private static final int ON_DO_NOT_DISTURB_CALLBACK_CODE = 55;
	private SharedPreferences.Editor editor;
	/**
	 * Checkbox icons for the three modes; exactly one is set checked whenever the saved mode is 1,
	 * 2 or 3.
	 */
	private ImageView imgpowersave, imgadvance, imgsleepmode;

	FrameLayout nativeAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(BT_Mode_Setting_List.this);
		editor = preferences.edit();
		nativeAdView = (FrameLayout) this.findViewById(R.id.adview);

		LinearLayout llSuperPowerSavingMode = (LinearLayout) findViewById(R.id.llSuper_Power_Saving_Mode);
		LinearLayout llSleepMode = (LinearLayout) findViewById(R.id.llSleep_Mode);
		LinearLayout llAdvancedCustomizedMode = (LinearLayout) findViewById(R.id.llAdvanced_Customized_Mode);
		imgpowersave = (ImageView) findViewById(R.id.imgpowersave);
		imgadvance = (ImageView) findViewById(R.id.imgadvance);
		imgsleepmode = (ImageView) findViewById(R.id.imgsleepmode);
		TextView txtsavingmode = (TextView) findViewById(R.id.txtsavingmode);
		TextView txtsavingmodedata = (TextView) findViewById(R.id.txtsavingmodedata);
		TextView txtsleepmode = (TextView) findViewById(R.id.txtsleepmode);
		TextView txtsleepmodedata = (TextView) findViewById(R.id.txtsleepmodedata);
		TextView txtcustomizedmodedata = (TextView) findViewById(R.id.txtcustomizedmodedata);
		TextView txtcustomizedmode = (TextView) findViewById(R.id.txtcustomizedmode);

		// Ad Counter
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// Either branch adds one, so each creation of this screen while a network is connected
		// raises the shared ConstantData.infocounter by one.
		if (connectivityManager.getActiveNetworkInfo() != null // connected to the internet
				&& connectivityManager.getActiveNetworkInfo().isAvailable()
				&& connectivityManager.getActiveNetworkInfo().isConnected()) {
			Log.e("nfocounter", ConstantData.infocounter + "");
			if (ConstantData.infocounter == 0) {
				ConstantData.infocounter++;
			} else {
				ConstantData.infocounter++;
			}
		}

		// Saved mode
		int mode = preferences.getInt("mode", 1);
		if (mode == 1) {
			imgpowersave.setImageResource(R.drawable.vt_check_box);
			imgadvance.setImageResource(R.drawable.vt_blank_check_box);
			imgsleepmode.setImageResource(R.drawable.vt_blank_check_box);
		}
		if (mode == 2) {
			imgpowersave.setImageResource(R.drawable.vt_blank_check_box);
			imgadvance.setImageResource(R.drawable.vt_blank_check_box);
			imgsleepmode.setImageResource(R.drawable.vt_check_box);
		}
		if (mode == 3) {
			imgpowersave.setImageResource(R.drawable.vt_blank_check_box);
			imgadvance.setImageResource(R.drawable.vt_check_box);
			imgsleepmode.setImageResource(R.drawable.vt_blank_check_box);
		}

		// Super Power Saving Mode
		llSuperPowerSavingMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intsuperpower = new Intent(BT_Mode_Setting_List.this,
						BT_Super_Power_Saving_Mode.class);
				intsuperpower.putExtra("Mode", "Super_Power_Saving_Mode");
				// Request code 0 for every mode; onActivityResult tells the modes apart by the
				// echoed "Mode" extra, not by the code.
				startActivityForResult(intsuperpower, 0);

			}
		});

		// Sleep Mode
		llSleepMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sleep mode changes the ringer mode, so on Marshmallow and up Do Not Disturb
				// access is checked before it opens.
				requestMutePermissions();

			}
		});

		// Advanced Customized Mode
		llAdvancedCustomizedMode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intadvance = new Intent(BT_Mode_Setting_List.this,
						BT_Advance_Customized_Mode.class);
				intadvance.putExtra("Mode", "Advance_Customized_Mode");
				startActivityForResult(intadvance, 0);

			}
		});

		SmartAd.loadNativeAds(BT_Mode_Setting_List.this, nativeAdView);
	}

	/**
	 * Below Marshmallow, which has no notification policy access, sleep mode opens directly.
	 * Otherwise it opens only when that access is granted; if not, a dialog sends the user to the
	 * system access screen.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void requestMutePermissions() {
		try {
			// Sleep mode opens straight away here; any exception from starting it is dropped.
			if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				// pre marshmallow version
				try {
					Intent intsleep = new Intent(BT_Mode_Setting_List.this,
							BT_Sleep_Mode.class);

					intsleep.putExtra("Mode", "Sleep_Mode");
					startActivityForResult(intsleep, 0);
				} catch (Exception e) {
				}

			} else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				NotificationManager notificationManager = (NotificationManager) getApplicationContext()
						.getSystemService(NOTIFICATION_SERVICE);

				// Stays false if the call throws, so the permission dialog is shown rather than
				// sleep mode.
				boolean mHasPermission = false;
				// isNotificationPolicyAccessGranted exists from API 23, the level this branch
				// starts at.
				try {
					mHasPermission = notificationManager
							.isNotificationPolicyAccessGranted();
				} catch (NoSuchMethodError e) {
					// notification policy access is not available below API 23
				}

				if (mHasPermission) {
					try {
						Intent intsleep = new Intent(
								BT_Mode_Setting_List.this, BT_Sleep_Mode.class);
						intsleep.putExtra("Mode", "Sleep_Mode");
						startActivityForResult(intsleep, 0);
					} catch (Exception e) {
					}
				} else {
					// request permission dialog..
					showMessageDialog(
							me,
							"Request Permission",
							"From devices running Android 7 and above, to enable \"Do not Disturb state\" mode, please grant access to this application.",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									try {
										// onActivityResult does not branch on this request code,
										// so after access is granted the user taps sleep mode
										// again to open it.
										Intent intent = new Intent(
												Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
										startActivityForResult(
												intent,
												ON_DO_NOT_DISTURB_CALLBACK_CODE);
									} catch (Exception e) {

									}
								}
							});

				}
			}
		} catch (SecurityException e) {
		}
	}

	/**
	 * Silences the ringer when notification policy access is granted, otherwise opens the access
	 * settings with the same request code as the dialog.
	 */
	@TargetApi(Build.VERSION_CODES.M)
	private void requestForDoNotDisturbPermissionOrSetDoNotDisturbForApi23AndUp() {
		NotificationManager notificationManager = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// if user granted access else ask for permission
		if (notificationManager.isNotificationPolicyAccessGranted()) {
			AudioManager audioManager = (AudioManager) getApplicationContext()
					.getSystemService(Context.AUDIO_SERVICE);
			audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
		} else {
			// ask for permission
			Intent intent = new Intent(
					Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
			startActivityForResult(intent, ON_DO_NOT_DISTURB_CALLBACK_CODE);
		}
	}

	/**
	 * Layout id supplied to BaseActivity through this override.
	 */
	@Override
	protected int getLayoutView() {
		return R.layout.activity_mode_list;
	}

	/**
	 * The children answer with RESULT_OK and flags 1 for confirm (0 for cancel in BT_Sleep_Mode),
	 * so only flag 1 changes the checked mode.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			// On RESULT_OK the returned intent is expected to carry the "Mode" extra set when the
			// child was launched.
			String strmode = data.getStringExtra("Mode");
			Log.e("Mode", strmode + "");
			int flag = data.getFlags();
			Log.e("flag", flag + "");
			if (strmode.equalsIgnoreCase("Super_Power_Saving_Mode")) {
				if (flag == 1) {
					imgpowersave.setImageResource(R.drawable.vt_check_box);
					imgadvance.setImageResource(R.drawable.vt_blank_check_box);
					imgsleepmode.setImageResource(R.drawable.vt_blank_check_box);
					// Mode numbers match those read in onCreate: 1 power saving, 2 sleep, 3
					// advanced.
					editor.putInt("mode", 1);
					editor.putBoolean("modeflag", true);
					editor.commit();
				}
			}

			if (strmode.equalsIgnoreCase("Sleep_Mode")) {
				if (flag == 1) {
					imgsleepmode.setImageResource(R.drawable.vt_check_box);
					imgpowersave.setImageResource(R.drawable.vt_blank_check_box);
					imgadvance.setImageResource(R.drawable.vt_blank_check_box);
					editor.putInt("mode", 2);
					editor.putBoolean("modeflag", true);
					editor.commit();
				}
			}

			if (strmode.equalsIgnoreCase("Advance_Customized_Mode")) {
				if (flag == 1) {
					imgadvance.setImageResource(R.drawable.vt_check_box);
					imgpowersave.setImageResource(R.drawable.vt_blank_check_box);
					imgsleepmode.setImageResource(R.drawable.vt_blank_check_box);
					editor.putInt("mode", 3);
					editor.putBoolean("modeflag", true);
					editor.commit();
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		System.gc();
		Runtime.getRuntime().gc();
		super.onDestroy();
		// Runs after super.onDestroy(); a missing root view or any other error is only logged.
		try {
			unbindDrawables(findViewById(R.id.ll_bat_mode_list));
		} catch (Exception e) {
			Log.e("ll_bat_mode_list", e.toString());
		}
	}

	/**
	 * Depth first: clears each view's background callback, recurses into children, then empties
	 * each group once its children are done.
	 */
	private void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}

	/**
	 * Maps ad error codes 0 to 3 to text; any other code gives an empty string.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case 0:
			errorReason = "Internal error";
			break;
		case 1:
			errorReason = "Invalid request";
			break;
		case 2:
			errorReason = "Network Error";
			break;
		case 3:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

}
