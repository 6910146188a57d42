/*
 * Runs both CPU cooler screens against a real CoreService. In setUp, a created CoreService's
 * binder is registered as the answer to bindService, and one installed app is placed in the usage
 * stats. CoolerActivity2 is checked along its clock-driven timeline: hidden views, then scanning
 * views at 6.5 s, then the result screen at 8 s. Back stops that timeline. CoolerActivity is
 * checked from the end of its scan animation through to the result views. Both screens are
 * expected to kill the app in use, which awaitKilled detects through the shadow ActivityManager.
 */
package cp.cleaner.newcooler.ui.activity.cooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import cp.cleaner.newcooler.BaseActivity2;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.service.CoreService;
import cp.cleaner.newcooler.tools.SharedVariables;
import cp.cleaner.newcooler.ui.activity.CleaningActivity;
import cp.cleaner.newcooler.ui.activity.main.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowUsageStatsManager;

/** The two CPU cooler screens, each scanning and cleaning through the real CoreService. */
@RunWith(RobolectricTestRunner.class)
public class CoolerActivityTest {
    /**
     * The one other app in use, which both screens are expected to kill.
     */
    private static final String HOT_APP = "com.example.hotgame";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Frames (view animations) run only as the tests move the clock.
        ShadowChoreographer.setPaused(true);
        // One other app in use: installed, and in the usage stats CoreService reads.
        PackageInfo info = new PackageInfo();
        info.packageName = HOT_APP;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = HOT_APP;
        info.applicationInfo.sourceDir = "/nonexistent/base.apk";
        shadowOf(app.getPackageManager()).installPackage(info);
        long now = System.currentTimeMillis();
        // Puts a daily usage entry for the app, spanning from a minute ago to one second ago.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(HOT_APP)
                        .setFirstTimeStamp(now - 60_000).setLastTimeStamp(now - 1000).build());
        Intent service = new Intent(app, CoreService.class);
        // Any bindService call for CoreService receives the binder of this created service, so the
        // screens talk to the real service code.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
                Robolectric.buildService(CoreService.class, service).create().get().onBind(service));
    }

    @Test
    public void cooler2FromHomeTile_runsTimeline_cleansAppsInUse_opensResultAfter8s() throws Exception {
        // The Home tile jumps with a bare intent for this class.
        CoolerActivity2 activity = Robolectric.buildActivity(CoolerActivity2.class,
                new Intent(app, CoolerActivity2.class)).setup().get();
        // Before the timeline has run, the scanning text and the fan are hidden.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ScanningTxt).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.centerFanLay).getVisibility());

        // At 6.5 s the scanning views are up, but no result screen has been started yet; the next
        // 1.5 s brings the clock to 8 s.
        advance(6500);
        TextView scan = activity.findViewById(R.id.ScanningTxt);
        assertEquals(View.VISIBLE, scan.getVisibility());
        assertEquals(app.getString(R.string.Scanning_cpu), scan.getText().toString());
        for (int id : new int[]{R.id.ScanningDesTxt, R.id.centerFanLay, R.id.snowImg, R.id.coolingTxt,
                R.id.coolerLay}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, activity.findViewById(R.id.mobileLay).getVisibility());
        assertTrue(activity.findViewById(R.id.fanImg).getAnimation() != null);
        assertNull(shadowOf(activity).getNextStartedActivity());

        advance(1500);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleaningActivity.class.getName(), next.getComponent().getClassName());
        JumpParameter p = (JumpParameter) next.getSerializableExtra(BaseActivity2.EXTRA_PARAMETER);
        assertEquals(CoolerActivity.class.getName(), p.getString("fromActivity"));
        assertTrue(activity.isFinishing());
        // Recorded: the Home tile now shows the already-cooled result (within 100 s).
        assertTrue(new SharedVariables(app).getDiffTimeCooler() <= 100);
        // The result screen opens from that intent, under the cooler's title.
        CleaningActivity result = Robolectric.buildActivity(CleaningActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.cooled_title),
                ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        // The scan and clean ran on CoreService's own thread alongside the timeline.
        awaitKilled(HOT_APP);
    }

    @Test
    public void cooler2BackArea_returnsHome() {
        ActivityController<CoolerActivity2> controller = Robolectric.buildActivity(CoolerActivity2.class,
                new Intent(app, CoolerActivity2.class)).setup();
        CoolerActivity2 activity = controller.get();
        // One second into the timeline, before any result screen would open.
        advance(1000);
        activity.findViewById(R.id.backlay).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Once the screen is gone, its timeline no longer opens the result screen.
        controller.pause().stop().destroy();
        advance(8000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void coolerActivity_cleansCheckedAppsOnScanEnd_revealsResultWhenAnimationEnds() throws Exception {
        ActivityController<CoolerActivity> controller = Robolectric.buildActivity(CoolerActivity.class,
                new Intent(app, CoolerActivity.class)).setup();
        Activity activity = controller.get();
        assertEquals(View.GONE, activity.findViewById(R.id.cv_cooler).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlScanning).getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.lrResult).getVisibility());

        // When the scan animation ends (Robolectric's frames only roughly follow its 3 s) the done
        // mark shows; a second later the result views.
        Animation scan = activity.findViewById(R.id.img_scan_cpu).getAnimation();
        // Up to 300 steps of 50 ms, that is 15 s of clock, for the animation to report that it has
        // ended.
        for (int i = 0; i < 300 && !scan.hasEnded(); i++) {
            advance(50);
        }
        assertTrue(scan.hasEnded());
        assertEquals(View.GONE, activity.findViewById(R.id.rlScanning).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlDone).getVisibility());
        assertNotEquals(View.VISIBLE, activity.findViewById(R.id.lrResult).getVisibility());
        // 1100 ms covers the one-second delay before the result views are shown.
        advance(1100);
        assertEquals(View.GONE, activity.findViewById(R.id.rlDone).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lrResult).getVisibility());
        // The scan completed and its (checked) rows were killed.
        awaitKilled(HOT_APP);
        controller.pause().stop().destroy();
        // Destroying the screen leaves no service binding open.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /**
     * One jump of the clock; posted callbacks and animation frames due within it run in time
     * order.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the real io() threads run, and their main-thread callbacks arrive, until the app is killed. */
    private void awaitKilled(String packageName) throws InterruptedException {
        ActivityManager am = app.getSystemService(ActivityManager.class);
        // Up to 1000 rounds of 10 ms of clock plus 10 ms of real sleep. Stops as soon as the
        // package has been passed to killBackgroundProcesses.
        for (int i = 0; i < 1000 && !packageName.equals(shadowOf(am).getBackgroundPackage()); i++) {
            advance(10);
            Thread.sleep(10);
        }
        assertEquals(packageName, shadowOf(am).getBackgroundPackage());
    }
}
