/*
 * Robolectric tests of the result screen shown after a boost, clean or cool. start() routes RxJava
 * computation work to a TestScheduler and io work inline, and setUp pauses the Choreographer. As a
 * result advance() alone moves the 2 s timer, the count-up text and the animations, so tests can
 * look at them midway. Each test builds the JumpParameter a calling screen would pass, then checks
 * the title, the text, view visibility and the store intent. tearDown resets RxJavaPlugins so that
 * the scheduler handlers end with each test.
 */
package cp.cleaner.newcooler.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import cp.cleaner.newcooler.BaseActivity2;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.tools.SharedVariables;
import cp.cleaner.newcooler.ui.activity.booster.BoostActivity;
import cp.cleaner.newcooler.ui.activity.cleaner.CleanerActivity;
import cp.cleaner.newcooler.ui.activity.cooler.CoolerActivity;
import cp.cleaner.newcooler.ui.activity.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CleaningActivityTest {
    /**
     * 1048576 bytes, which fits in an int before widening to long.
     */
    private static final long MB = 1024 * 1024;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One scheduler serves every activity a test starts, so a single advance() moves them all
     * together.
     */
    private final TestScheduler timer = new TestScheduler();

    /** The screen's 2 s timer runs on the test clock; its io hop runs inline. */
    private CleaningActivity start(Intent intent) {
        // The handlers are installed before the activity is built, so any work it schedules during
        // setup uses them.
        RxJavaPlugins.setComputationSchedulerHandler(s -> timer);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        return Robolectric.buildActivity(CleaningActivity.class, intent).setup().get();
    }

    /** The intent jump() builds for the result screen. */
    private Intent jumpIntent(JumpParameter parameter) {
        return new Intent(app, CleaningActivity.class).putExtra(BaseActivity2.EXTRA_PARAMETER, parameter);
    }

    private void advance(long millis) {
        // Steps of 10 ms let timer callbacks and posted looper tasks interleave as on a device; a
        // value that is not a multiple of 10 rounds up, so advance(5) runs one full step.
        for (long t = 0; t < millis; t += 10) {
            timer.advanceTimeBy(10, TimeUnit.MILLISECONDS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private String text(CleaningActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Frames run only as the test moves the clock, so animations can be seen midway. */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        // Without the reset, later tests would still see the TestScheduler and the trampoline.
        RxJavaPlugins.reset();
    }

    @Test
    public void afterBoost_countsFreedSize_playsCheck_thenRevealsAdAndRateCardThatOpensStore() {
        // 200 MB is 209715200 bytes, passed as "memory".
        long freed = 200 * MB;
        CleaningActivity a = start(jumpIntent(new JumpParameter()
                .put("memory", freed).put("fromActivity", BoostActivity.class.getName())));
        View check = a.findViewById(R.id.iv_check);
        View ripple = a.findViewById(R.id.ripple);
        View ad = a.findViewById(R.id.adview);
        View rate = a.findViewById(R.id.cv_rate_app);

        assertEquals(a.getString(R.string.boosted_title), text(a, R.id.tv_title));
        assertEquals(View.VISIBLE, ripple.getVisibility());
        // INVISIBLE rather than GONE, so the ad and the rate card keep their layout space while
        // hidden.
        assertEquals(View.INVISIBLE, ad.getVisibility());
        assertEquals(View.INVISIBLE, rate.getVisibility());

        // At 450 ms the count-up is midway: the text already ends with " freed" but shows less
        // than the full size, and the check has not reached full scale.
        advance(450);
        String half = text(a, R.id.tv_cleaning);
        // The expected final text is formatted with the platform's short file size formatter.
        String full = a.getString(R.string.freed, Formatter.formatShortFileSize(a, freed));
        assertTrue(half, half.endsWith(" freed"));
        assertNotEquals(full, half);
        assertNotEquals(1f, check.getScaleX(), 0.001f);

        // By about 1050 ms the count and the check animation have finished and the ripple is gone,
        // while the rate card is still hidden.
        advance(600);
        assertEquals(full, text(a, R.id.tv_cleaning));
        assertEquals(1f, check.getScaleX(), 0.001f);
        assertEquals(View.GONE, ripple.getVisibility());
        assertEquals(View.INVISIBLE, rate.getVisibility());
        // With the ripple gone, the title still stands below the check.
        advance(450);
        assertTrue(a.findViewById(R.id.tv_title).getTop() >= check.getBottom());

        // Once the 2 s timer has fired, the check has moved and the ad and the rate card are shown
        // at full alpha.
        int checkTop = check.getTop();
        advance(2000);
        assertNotEquals(checkTop, check.getTop());
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(View.VISIBLE, rate.getVisibility());
        assertEquals(1f, rate.getAlpha(), 0.001f);

        long now = SystemClock.uptimeMillis();
        // Down, then up 50 ms later at the same point (5, 5), makes a click on the rate card.
        rate.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        rate.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store intent opens this app's own details page through the market scheme.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), store.getData());
    }

    @Test
    public void titleAndTextFollowTheCaller() {
        long freed = 50 * MB;
        CleaningActivity clean = start(jumpIntent(new JumpParameter()
                .put("fromActivity", CleanerActivity.class.getName()).put("memory", freed)));
        // The cooler passes CoolerActivity, which takes the cooled title and text.
        CleaningActivity cool = start(jumpIntent(new JumpParameter()
                .put("fromActivity", CoolerActivity.class.getName()).put("temprature", 2)));
        // One advance drives both screens, since they share the test scheduler and the main
        // looper.
        advance(600);

        assertEquals(clean.getString(R.string.cleaned_title), text(clean, R.id.tv_title));
        assertEquals(clean.getString(R.string.freed, Formatter.formatShortFileSize(clean, freed)),
                text(clean, R.id.tv_cleaning));
        assertEquals(cool.getString(R.string.cooled_title), text(cool, R.id.tv_title));
        // The cooler path shows fixed text instead of a freed size.
        assertEquals(cool.getString(R.string.cooled_your_device), text(cool, R.id.tv_cleaning));
    }

    @Test
    public void homeCoolerTileWithinCooldown_showsAlreadyCooledMessage() {
        // Recording a cool at the current wall-clock time puts the home cooler tile inside its
        // cooldown.
        new SharedVariables(app).putCooler(System.currentTimeMillis());
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the home screen settle before the tile is tapped.
        advance(100);
        View tile = home.findViewById(R.id.ll_cooler);
        long now = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        Intent jump = shadowOf(home).getNextStartedActivity();
        // Within the cooldown the tile skips the cooler screen and jumps straight to the result
        // screen.
        assertEquals(CleaningActivity.class.getName(), jump.getComponent().getClassName());

        // The result screen is started with the exact intent the home screen built.
        CleaningActivity a = start(jump);
        // 3000 ms covers the 2 s timer and the reveal animations.
        advance(3000);

        assertEquals(a.getString(R.string.message_cooled), text(a, R.id.tv_cleaning));
        assertEquals(a.getString(R.string.optimized_title), text(a, R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cv_rate_app).getVisibility());
        // The screen stays open after the reveal instead of finishing.
        assertFalse(a.isFinishing());
    }
}
