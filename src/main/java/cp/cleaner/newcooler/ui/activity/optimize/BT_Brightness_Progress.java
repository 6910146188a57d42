/*
 * Lets the user pick a brightness percentage on a seek bar whose positions are converted as if out
 * of 255, and hands the percentage back to the caller. On open, the start value comes from the
 * "brightness" preference when ConstantData.advancebrighness is set, or otherwise from the
 * Advance_Mode_data JSON stored under "adMode_data". With no stored JSON it stays at 25 %. Each
 * release of the bar puts the percentage into the result intent's flags. Pressing back also saves
 * the last percentage under "brightness" and sets advancebrighness, so the next open reads that
 * preference instead of the JSON.
 */
package cp.cleaner.newcooler.ui.activity.optimize;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;

import cp.cleaner.newcooler.R;

public class BT_Brightness_Progress extends Activity {
	private SeekBar brighnesscontroll;
	private TextView txtbrighnesscontroll;
	private float brighnessvalue;
	/**
	 * Bar position, converted to and from a percentage by scaling with 255.
	 */
	private int seekbarvalue = 63;
	/**
	 * The launching intent, reused as the result intent; the percentage travels in its flags, not
	 * in an extra.
	 */
	private Intent intbrightness;
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	private String stradMode_data;
	private Advance_Mode_data adMode_data;
	private Advance_Mode_data modeData;

	private int intbrighness = 25;
	/**
	 * Last percentage shown on screen; this is what onBackPressed saves.
	 */
	private int percentagevalue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brightness_progress);
		intbrightness = getIntent();
		brighnesscontroll = (SeekBar) findViewById(R.id.brighnesscontroll);
		txtbrighnesscontroll = (TextView) findViewById(R.id.txtbrighnesscontroll);
		// Starts at 25 % before any saved data is read; 25 * 255 / 100 = 63, matching the initial
		// seekbarvalue.
		txtbrighnesscontroll.setText(intbrighness + " %");

		// Load saved data
		this.preferences = PreferenceManager
				.getDefaultSharedPreferences(BT_Brightness_Progress.this);
		editor = preferences.edit();
		this.stradMode_data = preferences.getString("adMode_data", "");
		Gson gson = new Gson();
		if (!this.stradMode_data.equalsIgnoreCase("")) {
			this.modeData = gson.fromJson(stradMode_data,
					Advance_Mode_data.class);

			if (ConstantData.advancebrighness) {
				// With no saved value this falls back to 0 %, which puts the bar at 0.
				intbrighness = preferences.getInt("brightness", 0);
				txtbrighnesscontroll.setText(intbrighness + " %");
				// Percentage to bar position, e.g. 40 % gives 40 * 255 / 100 = 102.
				seekbarvalue = (intbrighness * 255) / 100;
			} else {
				intbrighness = modeData.getBrightness();
				txtbrighnesscontroll.setText(intbrighness + " %");
				seekbarvalue = (intbrighness * 255) / 100;
			}

		}

		// Back without touching the bar saves the percentage shown.
		percentagevalue = intbrighness;
		brighnesscontroll.setProgress(seekbarvalue);
		brighnesscontroll
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						int intvalue = seekbarvalue;
						// Releasing at position 10 or lower snaps the bar to 10, so the lowest
						// reported value is 10 * 100 / 255 = 3 %.
						if (intvalue <= 10) {
							seekbarvalue = 10;
							seekBar.setProgress(seekbarvalue);
						}
						brighnessvalue = seekbarvalue / 100.0f;
						Log.e("brighnessvalue", brighnessvalue + "");
						// Integer division truncates, e.g. position 100 gives 10000 / 255 = 39 %.
						percentagevalue = ((seekbarvalue * 100) / 255);
						txtbrighnesscontroll.setText(percentagevalue + " %");
						// The caller reads the percentage back with getFlags().
						intbrightness.setFlags(percentagevalue);
						setResult(RESULT_OK, intbrightness);
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
						percentagevalue = ((seekbarvalue * 100) / 255);
						txtbrighnesscontroll.setText(percentagevalue + " %");
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						int value_progress = progress;
						seekbarvalue = value_progress;
						// Only the shown text is raised by 10 here; seekbarvalue keeps the raw
						// position until the snap on release.
						if (value_progress <= 10) {
							value_progress = value_progress + 10;

						}
						// E.g. raw progress 5 is shown as (15 * 100) / 255 = 5 %.
						percentagevalue = ((value_progress * 100) / 255);
						txtbrighnesscontroll
								.setText(percentagevalue + " %");
					}
				});

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ConstantData.advancebrighness = true;
		this.editor.putInt("brightness", percentagevalue);
		this.editor.commit();
	}

}
