/*
 * Lists the entries of ConstantData.values and returns the tapped row to the caller, then closes.
 * The row's position travels in the flags of the launching intent, which is sent back with
 * RESULT_OK.
 */
package cp.cleaner.newcooler.ui.activity.optimize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cp.cleaner.newcooler.R;

/**
 * Stand By Time selection
 */

public class BT_Stand_By_Time extends Activity {
	Intent intdata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standby_time);
		intdata = getIntent();

		ListView lstdata = (ListView) findViewById(R.id.lstdata);
		lstdata.setAdapter(new ArrayAdapter(BT_Stand_By_Time.this,
				R.layout.simple_list_item, R.id.textView, ConstantData.values));
		lstdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				// Position is the zero-based index into ConstantData.values, e.g. the first entry
				// returns 0.
				intdata.setFlags(position);
				setResult(RESULT_OK, intdata);
				finish();
			}
		});
	}
}
