/*
 * Covers the home screen: the RAM, storage and temperature figures, the drawer and the gift
 * dialog, and the four tiles with the checks each makes before it jumps. Figures are fed through
 * shadow ActivityManager memory info and ShadowStatFs. The permission and app-op answers are set
 * through the shadows, and each tile is tapped with real touch events. Started activities are read
 * after the main looper idles, and the cooldowns are moved by writing timestamps into the
 * activity's sharedVariables.
 */
package cp.cleaner.newcooler.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cp.cleaner.newcooler.BaseActivity2;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.tools.CpuInfoManager;
import cp.cleaner.newcooler.tools.MemoryUtils;
import cp.cleaner.newcooler.tools.StorageUtil;
import cp.cleaner.newcooler.ui.activity.CleaningActivity;
import cp.cleaner.newcooler.ui.activity.booster.BoostActivity;
import cp.cleaner.newcooler.ui.activity.cleaner.CleanerActivity;
import cp.cleaner.newcooler.ui.activity.cooler.CoolerActivity2;
import cp.cleaner.newcooler.ui.activity.optimize.BT_Mode_Setting_List;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowUsageStatsManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Package-visible, so that other tests in this package can tap with real touch events; the
     * idle runs the click that the view posts.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Root is registered as 1000 blocks with none free, and data as 3000 blocks with
     * dataAvailBlocks free. With 4096-byte blocks and 1000 free, that is 16,384,000 bytes in total
     * and 12,288,000 used, which display as 15.6 MB and 11.7 MB.
     */
    private void device(long availRam, int dataAvailBlocks) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = availRam;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
        ShadowStatFs.registerStats(Environment.getRootDirectory(), 1000, 0, 0);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 3000, dataAvailBlocks, dataAvailBlocks);
    }

    /** Frames follow the clock in steps, as on a device. */
    private void run(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Robolectric draws nothing; the drawer slides as its frames are drawn. */
    private void drawFrames(MainActivity home, long millis) {
        // Each slice draws the whole window into an off-screen bitmap before moving the clock 16
        // ms, which gives the drawer the draw passes it slides on.
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            home.getWindow().getDecorView().draw(screen);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Idles first, so that starts posted by a click are recorded before being read.
     */
    private Intent next(MainActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private String nextClass(MainActivity home) {
        Intent intent = next(home);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsDeviceFigures_drawerClosesOnBack_giftOpensStore() {
        ShadowChoreographer.setPaused(true); // frames follow the clock, so the run can be seen
        // Leaving a quarter of RAM free means 75% is used.
        long ram = MemoryUtils.getTotalMemory(app);
        device(ram / 4, 1000);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        run(500);
        // After 500 ms the figure is still counting up toward 75.
        int running = Integer.parseInt(text(home, R.id.tv_ram));
        assertTrue("runs up: " + running, running > 0 && running < 75);
        run(2000);

        assertEquals("75", text(home, R.id.tv_ram));
        assertEquals(StorageUtil.convertStorage(ram - ram / 4) + " Used / " + StorageUtil.convertStorage(ram) + " Total",
                text(home, R.id.tv_ram_detail));
        // root 1000 blocks full + data 3000 blocks with 1000 free, 4096 bytes each
        assertEquals("75", text(home, R.id.tv_rom));
        assertEquals("11.7 MB Used / 15.6 MB Total", text(home, R.id.tv_rom_detail));
        int temp = CpuInfoManager.getCpuTemp();
        // A temperature of 100 or more is shown as "##".
        assertEquals(temp < 100 ? String.valueOf(temp) : "##", text(home, R.id.tv_temp));

        device(ram / 2, 2000);
        // Pausing and resuming makes the screen read the new figures: half the RAM free and 2000
        // of 4000 blocks free, that is 50% and 8,192,000 bytes, shown as 7.8 MB.
        controller.pause().resume();
        run(2000);
        assertEquals("50", text(home, R.id.tv_ram));
        assertEquals("50", text(home, R.id.tv_rom));
        assertEquals("7.8 MB Used / 15.6 MB Total", text(home, R.id.tv_rom_detail));

        home.findViewById(R.id.tv_menu).performClick();
        drawFrames(home, 1000);
        assertTrue(home.navHelper.isOpenMenuNav());
        home.onBackPressed();
        drawFrames(home, 1000);
        assertFalse(home.navHelper.isOpenMenuNav());
        assertFalse(home.isFinishing());

        // The gift button opens a dialog; its call-to-action starts a market: URI and closes the
        // dialog.
        tap(home.findViewById(R.id.ad_gift));
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(gift.isShowing());
        gift.findViewById(R.id.appinstall_call_to_action).performClick();
        assertEquals("market://details?id=photocollage.girdpicture.photoframeart", next(home).getDataString());
        assertFalse(gift.isShowing());

        home.onBackPressed();
        assertTrue(home.isFinishing());
        controller.pause().stop().destroy();
        // After destroy, the presenter is no longer registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(home.mMainPresenter));
    }

    @Test
    public void coolerAndBoostTiles_needUsageAccess_thenJump_withinCooldownShowResult() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(home.findViewById(R.id.ll_cooler));
        // With no usage stats recorded, the cooler tile asks for usage access and starts nothing
        // until the user answers.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_stats_message),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        assertNull(next(home));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, next(home).getAction());
        // Clears the dialog record, so the next check sees only the dialog opened by the boost
        // tile.
        ShadowDialog.reset();
        tap(home.findViewById(R.id.rl_boost));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(next(home));

        long now = System.currentTimeMillis();
        // Once the usage stats hold an entry, both tiles jump straight to their features.
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE)).addUsageStats(
                UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                        .setPackageName("com.example.used").setFirstTimeStamp(now - 3600_000)
                        .setLastTimeStamp(now).setLastTimeUsed(now).build());
        tap(home.findViewById(R.id.ll_cooler));
        assertEquals(CoolerActivity2.class.getName(), nextClass(home));
        tap(home.findViewById(R.id.rl_boost));
        assertEquals(BoostActivity.class.getName(), nextClass(home));

        // The cooldown is 100 s: at exactly 100 s the result screen answers, at 101 s the feature.
        home.sharedVariables.putCooler(now - 100_000);
        home.sharedVariables.putScanPhoneBoost(now - 100_000);
        tap(home.findViewById(R.id.ll_cooler));
        assertEquals(app.getString(R.string.message_cooled), message(next(home)));
        tap(home.findViewById(R.id.rl_boost));
        assertEquals(app.getString(R.string.message_boosted), message(next(home)));
        home.sharedVariables.putCooler(now - 101_000);
        tap(home.findViewById(R.id.ll_cooler));
        assertEquals(CoolerActivity2.class.getName(), nextClass(home));
    }

    private String message(Intent intent) {
        assertEquals(CleaningActivity.class.getName(), intent.getComponent().getClassName());
        return ((JumpParameter) intent.getSerializableExtra(BaseActivity2.EXTRA_PARAMETER)).getString("message");
    }

    /**
     * Sets the write-settings app op for this package, which the battery tile checks before it
     * opens.
     */
    private void writeSettings(int mode) {
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void batteryTile_asksForWriteSettingsUntilGranted() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the app op errored, the tile asks first. Its positive button sends the user to this
        // app's own write-settings page.
        writeSettings(AppOpsManager.MODE_ERRORED);
        tap(home.findViewById(R.id.ll_battery));
        assertNull(next(home));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = next(home);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        writeSettings(AppOpsManager.MODE_ALLOWED);
        tap(home.findViewById(R.id.ll_battery));
        assertEquals(BT_Mode_Setting_List.class.getName(), nextClass(home));
    }

    /** The system prompt answers the storage request. */
    private void answer(MainActivity home, int... results) {
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(2, asked.requestedPermissions.length);
        Intent prompt = next(home);
        Intent reply = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(home).receiveResult(prompt, Activity.RESULT_OK, reply);
    }

    @Test
    public void cleanerTile_opensCleanerOnlyWhenStorageGranted() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int denied = PackageManager.PERMISSION_DENIED;
        int granted = PackageManager.PERMISSION_GRANTED;

        tap(home.findViewById(R.id.ll_cleaner));
        // One denial out of the two keeps the cleaner closed.
        answer(home, granted, denied);
        assertNull(next(home));

        tap(home.findViewById(R.id.ll_cleaner));
        answer(home, granted, granted);
        assertEquals(CleanerActivity.class.getName(), nextClass(home));

        // Once both permissions are granted at the app level, the tile skips the prompt and opens
        // the cleaner directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        tap(home.findViewById(R.id.ll_cleaner));
        assertEquals(CleanerActivity.class.getName(), nextClass(home)); // no prompt first
    }
}
