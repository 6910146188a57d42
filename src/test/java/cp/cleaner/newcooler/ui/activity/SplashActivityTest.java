/*
 * Tests the splash screen's first-open flow. The two halves slide in from off screen and settle
 * within about 2.1 s. Tapping start opens MainActivity, finishes the splash and clears the stored
 * first-open flag. Any later launch then finishes at once and goes straight to home. tap() is
 * shared with PolicyActivityTest.
 */
package cp.cleaner.newcooler.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.ui.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /** A finger pressed and lifted at the middle of the view. */
    static void tap(View view) {
        // Both events take their times from uptime, and the up comes 50 ms after the down, well
        // under the long-press timeout, so the view sees a plain click.
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        // The events go back to the MotionEvent pool once dispatch is done.
        down.recycle();
        up.recycle();
    }

    @Test
    public void firstOpenShowsAnimatedSplash_startOpensHome_laterOpensSkipIt() {
        // Only create() has run, so the starting offsets can be read before the entrance animation
        // moves them.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        // The halves start off screen, the top one above and the bottom one below.
        assertTrue(splash.llTop.getTranslationY() < 0);
        assertTrue(splash.llBottom.getTranslationY() > 0);

        controller.start().resume().visible();
        // 2100 ms lets the entrance finish, with both halves at offset 0 and the bottom one fully
        // opaque.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        assertFalse(splash.isFinishing());
        assertEquals(View.VISIBLE, splash.llTop.getVisibility());
        assertEquals(View.VISIBLE, splash.llBottom.getVisibility());
        assertEquals(0f, splash.llTop.getTranslationY(), 0.01f);
        assertEquals(0f, splash.llBottom.getTranslationY(), 0.01f);
        assertEquals(1f, splash.llBottom.getAlpha(), 0.01f);

        tap(splash.findViewById(R.id.fl_start));

        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Tapping start clears first-open in SharedVariables, and the next instance reads that
        // stored value.
        assertFalse(splash.sharedVariables.isFirstOpenApp());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a later open, setup() alone finishes the splash and starts home.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
