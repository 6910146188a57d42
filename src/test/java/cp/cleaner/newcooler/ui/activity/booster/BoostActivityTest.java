/*
 * Robolectric tests of the boost screen: scanning apps used today, listing their sizes, ticking
 * and swiping rows, killing apps through ActivityManager's force stop, and handing the freed total
 * to CleaningActivity. setUp installs two packages with APK files of known sizes, records usage
 * stats and binds a real CoreService instance. io() work is queued in a list rather than run, so
 * scan() decides when the scan happens. The tall screen qualifier gives room for every row to lay
 * out as a RecyclerView child that row() can find.
 */
package cp.cleaner.newcooler.ui.activity.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import cp.cleaner.newcooler.BaseActivity2;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.service.CoreService;
import cp.cleaner.newcooler.tools.SharedVariables;
import cp.cleaner.newcooler.tools.TextFormater;
import cp.cleaner.newcooler.ui.activity.CleaningActivity;
import cp.cleaner.newcooler.ui.activity.main.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class BoostActivityTest {
    private static final String ALPHA = "com.example.alpha";
    private static final String BETA = "com.example.beta";
    /**
     * 3 KB is 3072 bytes and 5 MB is 5242880 bytes; each is written as the length of a fake APK
     * and is expected back as that row's size.
     */
    private static final long ALPHA_SIZE = 3 * 1024, BETA_SIZE = 5 * 1024 * 1024;
    private Application app;
    /** The service's io() work, held back so each test runs it when it chooses. */
    private final List<Runnable> io = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Schedulers.from wraps io::add as an Executor, so each io task is stored instead of run.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(io::add));
        install(ALPHA, "Alpha", ALPHA_SIZE);
        // A styled label, as some apps have.
        SpannableString beta = new SpannableString("Beta");
        // The bold span covers all four characters; rows are matched with getText().toString(),
        // which drops the span.
        beta.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, 0);
        install(BETA, beta, BETA_SIZE);
        // Used today: the two apps, this app itself and one since removed.
        for (String used : new String[]{ALPHA, app.getPackageName(), BETA, "com.example.removed"}) {
            use(used);
        }
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        // Binding to the CoreService component hands back this instance's binder, so the screen
        // talks to a real service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
                service.onBind(new Intent(app, CoreService.class)));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    @Test
    public void homeTileScansListsAndBoostsTheApps() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = tapBoostTile(home);
        assertEquals(BoostActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<BoostActivity> controller = Robolectric.buildActivity(BoostActivity.class, intent).setup();
        BoostActivity a = controller.get();
        // After idling, the scan request is queued, the progress bar shows and the boost button
        // stays hidden until the scan ends.
        idle();
        assertEquals(View.VISIBLE, a.mProgressBar.getVisibility());
        assertEquals(View.GONE, a.mFloatingActionButton.getVisibility());
        StringBuilder progress = new StringBuilder();
        // Each text the progress line takes is recorded, separated by '|'.
        a.mTextView.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int i, int b, int c) { }
            public void onTextChanged(CharSequence s, int i, int b, int c) { }
            public void afterTextChanged(android.text.Editable s) { progress.append(s).append('|'); }
        });
        scan(a);
        // Exactly two progress texts appear, counting 1/2 then 2/2; the app names may come in
        // either order.
        assertTrue(progress.toString(), progress.toString().matches(
                "Scanning:1/2 Process name:(Alpha|Beta)\\|Scanning:2/2 Process name:(Alpha|Beta)\\|"));
        assertEquals(View.GONE, a.mProgressBar.getVisibility());
        assertEquals(2, a.recyclerView.getChildCount());
        assertRow(a, "Alpha", ALPHA_SIZE);
        assertRow(a, "Beta", BETA_SIZE);
        // Rows start ticked, so the title shows the sum of both sizes.
        assertEquals(TextFormater.dataSizeFormat(ALPHA_SIZE + BETA_SIZE), a.title1.getText().toString());

        boost(a);
        assertTrue(forceStopped(ALPHA));
        assertTrue(forceStopped(BETA));
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(CleaningActivity.class.getName(), result.getComponent().getClassName());
        JumpParameter p = (JumpParameter) result.getSerializableExtra(BaseActivity2.EXTRA_PARAMETER);
        assertEquals(ALPHA_SIZE + BETA_SIZE, p.getLong("memory"));
        assertEquals(BoostActivity.class.getName(), p.getString("fromActivity"));
        assertTrue(a.isFinishing());
        // Destroying the screen must unbind from the service, leaving no connection.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void tickingRowsSetsTheTotalAndBoostKillsOnlyTheTickedApps() throws Exception {
        BoostActivity a = start();
        checkBox(a, "Alpha").performClick();
        checkBox(a, "Beta").performClick();
        idle();
        // Both rows start ticked, so clicking each unticks it and the total drops to "0 B".
        assertEquals("0 B", a.title1.getText().toString());
        checkBox(a, "Beta").performClick();
        idle();
        // Ticking Beta again brings the total back to exactly BETA_SIZE.
        assertEquals(TextFormater.dataSizeFormat(BETA_SIZE), a.title1.getText().toString());
        assertFalse(checkBox(a, "Alpha").isChecked());

        boost(a);
        assertFalse(forceStopped(ALPHA));
        assertTrue(forceStopped(BETA));
        JumpParameter p = (JumpParameter) shadowOf(a).getNextStartedActivity()
                .getSerializableExtra(BaseActivity2.EXTRA_PARAMETER);
        // Only the ticked size is passed on as "memory".
        assertEquals(BETA_SIZE, p.getLong("memory"));
    }

    @Test
    public void boostStartsTheCooldownOfTheHomeTile() throws Exception {
        boost(start());
        // Right after a boost the elapsed value is at most 1, so the tile sits inside its
        // cooldown.
        assertTrue(new SharedVariables(app).getDiffTimePhoneBoost() <= 1);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Inside the cooldown the tile jumps to the result screen; the value set at 616 shows the
        // window ends within 101 seconds.
        assertEquals(CleaningActivity.class.getName(), tapBoostTile(home).getComponent().getClassName());
        // A boost 101 seconds ago (System.currentTimeMillis does not follow Robolectric's clock)
        // no longer blocks the tile.
        new SharedVariables(app).putScanPhoneBoost(System.currentTimeMillis() - 101_000);
        assertEquals(BoostActivity.class.getName(), tapBoostTile(home).getComponent().getClassName());
    }

    @Test
    public void swipingARowKillsOnlyThatApp() throws Exception {
        BoostActivity a = start();
        View row = row(a, "Alpha");
        long t = SystemClock.uptimeMillis();
        // The gesture runs along the vertical middle of Alpha's row.
        float y = row.getTop() + row.getHeight() / 2f;
        a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 60 px each, 40 ms apart, give a fast 600 px drag to the right; idling
            // between moves lets the swipe handler follow them.
            a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 40, MotionEvent.ACTION_MOVE, 10 + i * 60, y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(40, TimeUnit.MILLISECONDS);
        }
        a.recyclerView.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, 610, y, 0));
        // Polls until the swiped row leaves the adapter, because removal is animated.
        waitFor(() -> a.recyclerView.getAdapter().getItemCount() == 1);
        assertTrue(forceStopped(ALPHA));
        assertFalse(forceStopped(BETA));
        idle();
        TextView snack = a.findViewById(android.support.design.R.id.snackbar_text);
        // The snackbar reports the swiped app's size, and the total drops to Beta's alone.
        assertEquals("Clean up " + TextFormater.dataSizeFormat(ALPHA_SIZE) + " RAM", snack.getText().toString());
        assertEquals(TextFormater.dataSizeFormat(BETA_SIZE), a.title1.getText().toString());
        assertEquals(1, a.recyclerView.getChildCount());
        assertRow(a, "Beta", BETA_SIZE);
    }

    @Test
    public void rowDetailsShowTheSizeAndOpenTheAppSettings() throws Exception {
        BoostActivity a = start();
        row(a, "Beta").performClick();
        idle();
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("5.00", ((TextView) dialog.findViewById(R.id.memory)).getText().toString());
        // 5 MB is split into the number "5.00" and the unit "MB" in separate views.
        assertEquals("MB", ((TextView) dialog.findViewById(R.id.unit)).getText().toString());
        // The neutral button opens the system's app details page for that package.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + BETA, settings.getDataString());
    }

    @Test
    public void pullingTheListDownScansAgain() throws Exception {
        BoostActivity a = start();
        install("com.example.gamma", "Gamma", 1024);
        // Gamma is installed and used after the first scan, so only a new scan can list it.
        use("com.example.gamma");
        long t = SystemClock.uptimeMillis();
        a.mSwipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int i = 1; i <= 10; i++) {
            a.mSwipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 30, MotionEvent.ACTION_MOVE, 200, 10 + i * 60, 0));
        }
        // Ten 60 px moves from y=10 pull the list 600 px downward, enough to start refreshing.
        a.mSwipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, 200, 610, 0));
        assertTrue(a.mSwipeRefreshLayout.isRefreshing());
        // The spinner's view animation, whose end calls the refresh listener, needs the screen to
        // draw, which Robolectric does not do: call the listener as that end does.
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.mSwipeRefreshLayout, "mListener")).onRefresh();
        scan(a);
        assertEquals(3, a.recyclerView.getChildCount());
        // The new scan adds Gamma with its 1024-byte size, making three rows.
        assertRow(a, "Gamma", 1024);
    }

    /** Taps boost, then lets ButterKnife's click debounce (static, so shared by all tests) reset. */
    private static void boost(BoostActivity a) {
        a.mFloatingActionButton.performClick();
        idle();
    }

    private BoostActivity start() throws Exception {
        BoostActivity a = Robolectric.buildActivity(BoostActivity.class, new Intent(app, BoostActivity.class)).setup().get();
        scan(a);
        return a;
    }

    /**
     * Writes a temporary APK of size bytes whose length is the size the row later shows; the int
     * cast holds for the sizes used here.
     */
    private void install(String pkg, CharSequence label, long size) throws Exception {
        File apk = File.createTempFile(pkg, ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[(int) size]);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // nonLocalizedLabel carries the label, styled or plain, that the rows show.
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void use(String pkg) {
        long now = System.currentTimeMillis();
        // A daily usage entry first seen an hour ago and last seen a minute ago counts as use
        // today.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_DAILY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
                        .setFirstTimeStamp(now - 3600_000).setLastTimeStamp(now - 60_000).build());
    }

    private boolean forceStopped(String pkg) {
        return shadowOf(app.getSystemService(ActivityManager.class)).isPackageForceStopped(pkg);
    }

    /**
     * Taps the tile at (1, 1) and idles; the result is null if the tap started nothing.
     */
    private static Intent tapBoostTile(MainActivity home) {
        View tile = home.findViewById(R.id.rl_boost);
        long t = SystemClock.uptimeMillis();
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        tile.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static View row(BoostActivity a, String name) {
        for (int i = 0; i < a.recyclerView.getChildCount(); i++) {
            View row = a.recyclerView.getChildAt(i);
            // Rows are matched by their plain title text.
            if (name.equals(((TextView) row.findViewById(R.id.app_title)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    private static void assertRow(BoostActivity a, String name, long size) {
        TextView shown = row(a, name).findViewById(R.id.app_size);
        assertEquals(TextFormater.dataSizeFormat(size), shown.getText().toString());
    }

    private static android.widget.CheckBox checkBox(BoostActivity a, String name) {
        return row(a, name).findViewById(R.id.check_box);
    }

    private static void idle() {
        // Every helper idles for the same 500 ms, which also lets the boost click debounce reset.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
    }

    /** Runs the scan the screen asked for; it ends with the boost button shown. */
    private void scan(BoostActivity a) {
        idle();
        // Fails at once if the screen did not ask for a scan, rather than checking a list that
        // never loaded.
        assertFalse(io.isEmpty());
        while (!io.isEmpty()) io.remove(0).run();
        idle();
        assertEquals(View.VISIBLE, a.mFloatingActionButton.getVisibility());
    }

    private static void waitFor(BooleanSupplier done) {
        // Polls for up to 200 steps of 20 ms, 4 s in all, then asserts so that a timeout fails the
        // test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
