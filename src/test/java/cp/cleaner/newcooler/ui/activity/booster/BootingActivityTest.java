/*
 * Drives the rocket result screen frame by frame under Robolectric: the Choreographer is paused
 * and the main looper is stepped by hand, so the Lottie rocket and the freed-memory counter can be
 * seen midway as well as at the end. The activity starts with a JumpParameter carrying the freed
 * bytes. The test waits for the rocket composition, moves the clock, and checks in order: a
 * partial count while back is ignored, the rocket stopping after one play, the full text in a new
 * position with the ad shown, and back finishing the activity.
 */
package cp.cleaner.newcooler.ui.activity.booster;

import android.content.Intent;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import cp.cleaner.newcooler.BaseActivity2;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.JumpParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lottie times its frames with System.nanoTime: instrumented, it follows the test's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.airbnb.lottie")
public class BootingActivityTest {

    /**
     * Steps in 16 ms slices rather than one jump, so each paused frame callback runs at its own
     * time. Lengths round up to whole slices: 1200 gives 75 steps, while 1000 gives 63 steps, or
     * 1008 ms.
     */
    private static void advance(long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void playsRocketCountsUpThenMovesToEndLayoutAndOnlyThenLetsBackClose() throws Exception {
        // Frames run only as the test moves the clock, so animations can be seen midway.
        ShadowChoreographer.setPaused(true);
        // 300 MiB in bytes; the same figure, passed through Formatter, builds the expected final
        // counter text, so the end state is compared against what the screen itself would format.
        long freed = 300L * 1024 * 1024;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BootingActivity.class)
                .putExtra(BaseActivity2.EXTRA_PARAMETER, new JumpParameter().put("memory", freed));
        BootingActivity a = Robolectric.buildActivity(BootingActivity.class, intent).setup().get();
        LottieAnimationView rocket = a.findViewById(R.id.lav_finish);
        TextView counter = a.findViewById(R.id.tv_cleaning);
        View ad = a.findViewById(R.id.adview);
        String full = a.getString(R.string.freed, Formatter.formatShortFileSize(a, freed));

        assertEquals(View.VISIBLE, rocket.getVisibility());
        // The rocket asset is parsed on Lottie's own thread and handed back to the main thread.
        for (int i = 0; i < 500 && rocket.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("rocket.json loads", rocket.getComposition());
        assertTrue(rocket.isAnimating());

        // At 1200 ms the rocket is still playing, so the counter shows a smaller figure that
        // already has the " freed" suffix.
        advance(1200);
        String partial = counter.getText().toString();
        assertTrue(partial, partial.endsWith(" freed"));
        assertNotEquals(full, partial);
        a.onBackPressed();
        assertFalse("Back is blocked while the rocket plays", a.isFinishing());

        // The counter's top is recorded here so the later check can show it was moved to another
        // layout, not just given new text.
        int counterTop = counter.getTop();
        advance(1000);
        assertFalse("the rocket plays once", rocket.isAnimating());
        // By now 3400 ms have passed in all, which is enough for the move to the end layout to
        // finish.
        advance(1200);
        assertEquals(full, counter.getText().toString());
        assertNotEquals(counterTop, counter.getTop());
        assertEquals(View.VISIBLE, ad.getVisibility());

        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
