/*
 * Makes a data-bound layout, installs its toolbar as the action bar with a title and up arrow, and
 * loads a bundled HTML page into the layout's web view.
 */
package cp.cleaner.newcooler.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.databinding.ActivityPolicyBinding;

/**
 * Shows the privacy policy shipped in the app's assets; the toolbar's up arrow closes it.
 */
public class PolicyActivity extends AppCompatActivity {
    private static final String POLICY_URL = "file:///android_asset/privacy_policy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPolicyBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_policy);

        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the title and up arrow are simply not
        // set.
        if (actionBar != null) {
            actionBar.setTitle(R.string.splash_privacy_policy);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        binding.webView.loadUrl(POLICY_URL);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up navigation as handled, so no default parent navigation is
        // attempted.
        finish();
        return true;
    }
}
