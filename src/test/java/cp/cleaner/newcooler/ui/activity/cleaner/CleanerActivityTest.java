/*
 * Exercises the junk cleaner screen against real files written under Robolectric's external
 * storage directory. Each test writes files of known KB sizes and starts CleanerActivity, either
 * directly or through the home tile. It waits for the scan to end, which it detects by pull to
 * refresh being enabled again. It then reads the expandable list's rows by their names, ticks or
 * unticks boxes, and checks the recommended total and which files survive the clean. The helpers
 * share the app and root fields set in setUp and idle the main looper by hand, while the scan runs
 * on a background thread or, in the first test, on the test thread itself.
 */
package cp.cleaner.newcooler.ui.activity.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cp.cleaner.newcooler.BaseActivity2;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.tools.StorageUtil;
import cp.cleaner.newcooler.ui.activity.CleaningActivity;
import cp.cleaner.newcooler.ui.activity.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * rows() only reads the list's child views, and those exist only for rows that fit on screen; the
 * tall screen keeps every expanded row among them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CleanerActivityTest {
    private static final int KB = 1024;
    private Application app;
    private File root;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Storage access is granted before any activity starts, so the tests can open
        // CleanerActivity and reach the files without first answering a permission prompt.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        root = Environment.getExternalStorageDirectory();
    }

    @Test
    public void homeTileScansListsAndCleansTheTickedJunk() throws Exception {
        // The junk files come to 50 + 20 + 10 + 40 = 120 KB. The photo is written but is expected
        // never to be listed.
        File cache = put("cache/data.bin", 50);
        File apk = put("Download/old.apk", 20);
        File tmp = put("x.tmp", 10);
        File log = put("run.log", 40);
        File photo = put("DCIM/photo.jpg", 30);
        // Over 100 MiB, so a big file; written sparse.
        File big = new File(root, "Movies/bigmovie.mp4");
        big.getParentFile().mkdirs();
        // setLength makes a 150 MiB file without writing its bytes.
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            out.setLength(150L * KB * KB);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home.findViewById(R.id.ll_cleaner));
        // The tile's click path may post work, so the test polls until an activity has been
        // started rather than checking only once.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The scan task is held back and then run on this thread, so that each of its screen
        // updates can be seen as it happens.
        List<Runnable> scans = new ArrayList<>();
        // Each AsyncTask that is started lands in this list instead of running, so the scan can be
        // run by hand once the text recorders are attached.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        CleanerActivity a = Robolectric.buildActivity(CleanerActivity.class, intent).setup().get();
        List<String> scanTexts = record(a.txtScanExpress);
        List<String> sizes = record(a.tvTotal);
        // Exactly one task must be queued by the end of setup: the scan.
        assertEquals(1, scans.size());
        // Running the scan on the test thread means every text change it makes reaches the
        // recorders in order.
        scans.get(0).run();
        waitForScan(a);

        String scanning = app.getString(R.string.av_text_scanning);
        assertTrue(scanTexts.contains(scanning + log.getAbsolutePath()));
        assertTrue(scanTexts.contains(scanning + apk.getAbsolutePath()));
        // Once the scan ends, the progress line is cleared.
        assertEquals("", a.txtScanExpress.getText().toString());
        // Live MB figures grow with each file found, then the final total replaces them.
        List<Float> live = new ArrayList<>();
        // The last recorded text is the final total, so it is dropped and only the live figures
        // are parsed as floats.
        for (String s : sizes.subList(0, sizes.size() - 1)) live.add(Float.parseFloat(s));
        assertTrue(live.size() >= 2);
        for (int i = 1; i < live.size(); i++) assertTrue(live.get(i) > live.get(i - 1));
        // The final total shows its number and its unit each in their own view.
        assertEquals("150", a.tvTotal.getText().toString());
        assertEquals("MB", a.tvSize.getText().toString());

        Map<String, View> rows = rows(a);
        // The running-apps group has no files behind it here, so it shows 0 KB.
        assertEquals("0 KB", size(rows.get("Running Apps")));
        assertEquals("50 KB", size(rows.get("Cache Files")));
        assertEquals("50 KB", size(rows.get("cache")));
        assertEquals("20 KB", size(rows.get("APK Files")));
        assertEquals("20 KB", size(rows.get("old.apk")));
        assertEquals("10 KB", size(rows.get("Temp Files")));
        assertEquals("10 KB", size(rows.get("x.tmp")));
        assertEquals("40 KB", size(rows.get("Log Files")));
        assertEquals("40 KB", size(rows.get("run.log")));
        assertEquals("150 MB", size(rows.get("Big Files")));
        assertEquals("150 MB", size(rows.get("bigmovie.mp4")));
        assertFalse(rows.containsKey("photo.jpg"));
        // Everything listed starts ticked, so the total is 150 MiB plus 120 KB, formatted the same
        // way the screen formats it.
        assertEquals(StorageUtil.convertStorage(150L * KB * KB + 120 * KB), a.tvRecommend.getText().toString());

        // Unticking run.log (40 KB) and bigmovie.mp4 (150 MiB) leaves 50 + 20 + 10 = 80 KB. The
        // rows are fetched again before the second click because a click redraws the list and the
        // old row views may be reused.
        box(rows.get("run.log")).performClick();
        box(rows(a).get("bigmovie.mp4")).performClick();
        assertEquals(StorageUtil.convertStorage(80 * KB), a.tvRecommend.getText().toString());

        assertEquals(View.VISIBLE, a.mFab.getVisibility());
        assertEquals(app.getString(R.string.cleaner_clean), a.mFab.getText().toString());
        tap(a.mFab);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CleaningActivity.class.getName(), next.getComponent().getClassName());
        JumpParameter p = (JumpParameter) next.getSerializableExtra(BaseActivity2.EXTRA_PARAMETER);
        // The freed figure is passed on in bytes: 80 × 1024 = 81920.
        assertEquals(80 * KB, p.getLong("memory"));
        assertEquals(CleanerActivity.class.getName(), p.getString("fromActivity"));
        assertTrue(a.isFinishing());
        // The cache file's whole folder is gone; the unticked log and big file remain, and the
        // photo was never offered for cleaning.
        assertFalse(cache.getParentFile().exists());
        assertFalse(apk.exists());
        assertFalse(tmp.exists());
        assertTrue(log.exists());
        assertTrue(photo.exists());
        assertTrue(big.exists());
    }

    @Test
    public void fileAndGroupTicksMoveTheTotalAndDecideWhatIsDeleted() throws Exception {
        // All four are junk, giving 40 + 8 + 20 + 10 = 78 KB.
        File a1 = put("a.log", 40);
        File b1 = put("b.log", 8);
        File apk = put("old.apk", 20);
        File tmp = put("x.tmp", 10);
        CleanerActivity a = start();
        assertEquals(StorageUtil.convertStorage(78 * KB), a.tvRecommend.getText().toString());

        // Unticking a.log takes 40 KB off, leaving 38; ticking it again brings the total back to
        // 78.
        Map<String, View> rows = click(a, "a.log", 38);
        assertFalse(box(rows.get("a.log")).isChecked());
        click(a, "a.log", 78);

        // The group box takes its files with it, both in the total and in their own boxes.
        rows = click(a, "Log Files", 30);
        assertFalse(box(rows.get("a.log")).isChecked());
        assertFalse(box(rows.get("b.log")).isChecked());
        rows = click(a, "Log Files", 78);
        assertTrue(box(rows.get("a.log")).isChecked());
        assertTrue(box(rows.get("b.log")).isChecked());

        // With the logs off (30 KB) and then x.tmp off (20 KB), only old.apk is left to clean.
        click(a, "Log Files", 30);
        click(a, "x.tmp", 20);
        tap(a.mFab);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        JumpParameter p = (JumpParameter) shadowOf(a).getNextStartedActivity()
                .getSerializableExtra(BaseActivity2.EXTRA_PARAMETER);
        assertEquals(20 * KB, p.getLong("memory"));
        assertFalse(apk.exists());
        assertTrue(a1.exists());
        assertTrue(b1.exists());
        assertTrue(tmp.exists());
    }

    @Test
    public void pullToRefreshRescansFromZero() throws Exception {
        // b.tmp is written only after the first scan, so only a rescan can see it; after the
        // rescan the expected total is 10 + 20 = 30 KB.
        put("a.log", 10);
        CleanerActivity a = start();
        assertEquals(StorageUtil.convertStorage(10 * KB), a.tvRecommend.getText().toString());
        put("b.tmp", 20);

        View list = a.mSwipeRefreshLayout;
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // The drag runs from y = 10 down to y = 810 in 14 moves of 60 px, pulling far past where
        // the layout starts a refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 810; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, x, 810, 0));
        assertTrue(a.mSwipeRefreshLayout.isRefreshing());
        // Robolectric plays the spinner's drop-in animation but does not call the view's
        // onAnimationEnd, which is where SwipeRefreshLayout calls its refresh listener.
        shadowOf(Looper.getMainLooper()).idleFor(1, java.util.concurrent.TimeUnit.SECONDS);
        // onAnimationEnd is protected on View, so it is reached by reflection and called by hand
        // on every child except the list itself.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < a.mSwipeRefreshLayout.getChildCount(); i++) {
            View child = a.mSwipeRefreshLayout.getChildAt(i);
            if (child != a.resultView) end.invoke(child);
        }
        // The rescan starts when the spinner has come down, and counts from zero again.
        waitFor(() -> StorageUtil.convertStorage(30 * KB).equals(a.tvRecommend.getText().toString()));
        waitForScan(a);

        assertEquals(StorageUtil.convertStorage(30 * KB), a.tvRecommend.getText().toString());
        assertEquals("20 KB", size(rows(a).get("b.tmp")));
        assertEquals("10 KB", size(rows(a).get("a.log")));
    }

    /**
     * No executor override is set here, so the scan runs in the background and waitForScan polls
     * until it finishes.
     */
    private CleanerActivity start() throws Exception {
        CleanerActivity a = Robolectric.buildActivity(CleanerActivity.class,
                new Intent(app, CleanerActivity.class)).setup().get();
        waitForScan(a);
        return a;
    }

    /**
     * Writes kb × 1024 zero bytes, creating any missing parent folders first.
     */
    private File put(String path, int kb) throws Exception {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[kb * KB]);
        }
        return f;
    }

    /** The scan disables pull to refresh while it runs and enables it again when done. */
    private static void waitForScan(CleanerActivity a) throws Exception {
        waitFor(() -> a.mSwipeRefreshLayout.isEnabled());
    }

    /**
     * Each round moves the looper's clock by 20 ms and then sleeps 10 ms of real time, so that
     * both background threads and their main-thread callbacks make progress. After 500 rounds the
     * final assert fails the test.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Real touch events go through the view's own touch handling, which posts the click; the idle
     * afterwards runs that posted click.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Expands every group and returns the shown rows by their name. */
    private static Map<String, View> rows(CleanerActivity a) {
        for (int i = 0; i < a.resultView.getExpandableListAdapter().getGroupCount(); i++) {
            a.resultView.expandGroup(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Map<String, View> rows = new LinkedHashMap<>();
        for (int i = 0; i < a.resultView.getChildCount(); i++) {
            View row = a.resultView.getChildAt(i);
            TextView name = row.findViewById(R.id.junk_name);
            if (name == null) name = row.findViewById(R.id.app_name);
            assertFalse(rows.containsKey(name.getText().toString()));
            rows.put(name.getText().toString(), row);
        }
        return rows;
    }

    /** Ticks or unticks a row's box; the total shown after the list redraws is expected in KB. */
    private static Map<String, View> click(CleanerActivity a, String row, int kb) {
        box(rows(a).get(row)).performClick();
        Map<String, View> rows = rows(a);
        assertEquals(StorageUtil.convertStorage(kb * KB), a.tvRecommend.getText().toString());
        return rows;
    }

    /**
     * Falls back to app_size for rows that have no junk_size view.
     */
    private static String size(View row) {
        TextView size = row.findViewById(R.id.junk_size);
        if (size == null) size = row.findViewById(R.id.app_size);
        return size.getText().toString();
    }

    private static CheckBox box(View row) {
        return row.findViewById(R.id.clear);
    }

    /**
     * Only changes made after the listener is attached are recorded, each as the full text after
     * that change.
     */
    private static List<String> record(TextView view) {
        List<String> texts = new ArrayList<>();
        view.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });
        return texts;
    }
}
