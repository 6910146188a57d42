/*
 * Follows the privacy policy link on the splash screen. The tap starts PolicyActivity while the
 * splash neither finishes nor clears its first-open flag. The policy screen loads the bundled HTML
 * asset into its WebView, and the asset itself is read to confirm its heading. The home (up) menu
 * item finishes the screen.
 */
package cp.cleaner.newcooler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import cp.cleaner.newcooler.R;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    @Test
    public void policyLinkOpensShippedPolicy_upCloses() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the work the splash posted before the tap is sent.
        shadowOf(Looper.getMainLooper()).idle();

        // Uses the package-visible tap helper from SplashActivityTest, which presses at the view's
        // center.
        SplashActivityTest.tap(splash.findViewById(R.id.ll_policy));

        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());
        assertFalse(splash.isFinishing());
        // Visiting the policy leaves first-open set, so the splash is not skipped next time.
        assertTrue(splash.sharedVariables.isFirstOpenApp());

        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        WebView webView = policy.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream in = policy.getAssets().open("privacy_policy.html");
             Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter makes next() return the whole stream as one token.
            assertTrue(scanner.useDelimiter("\\A").next().contains("<h1>Privacy policy</h1>"));
        }

        // android.R.id.home is the action bar's up item.
        shadowOf(policy).clickMenuItem(android.R.id.home);
        assertTrue(policy.isFinishing());
    }
}
