/*
 * Drives the battery-mode screens end to end under Robolectric. Each test saves a "mode"
 * preference, opens the mode list and clicks through to a mode screen. It then presses that
 * screen's button and checks the system settings, Wi-Fi, ringer mode and stored preferences. The
 * helpers next and back imitate the activity stack: next builds the screen the caller started for
 * a result, and back delivers the finished child's result to the caller, which re-ticks one of its
 * three check-box images. setUp gives every test the same known start (brightness 200, timeout
 * 600000 ms, Wi-Fi on), so a changed setting can be told from an untouched one.
 */
package cp.cleaner.newcooler.ui.activity.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import cp.cleaner.newcooler.R;

@RunWith(RobolectricTestRunner.class)
public class BatteryModeTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Without WRITE_SETTINGS the screens could not write Settings.System; the assertion right
        // after makes a failed grant stop the test here rather than show up later as wrong setting
        // values.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        assertTrue(Settings.System.canWrite(app));
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A device always has these two settings.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 200);
        // 600000 ms is 10 minutes; the Super Power Saving test expects exactly this value in the
        // configuration saved before the mode applies its own.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 600000);
        // Wi-Fi starts on so that a mode turning it off is visible, and so the saved pre-mode
        // configuration records it as on.
        wifi().setWifiEnabled(true);
        // A static flag keeps its value between tests in the same class loader, so it is set to
        // false before each test instead of being left as an earlier test left it.
        ConstantData.advancebrighness = false;
    }

    /** The mode list as the Home tile opens it, with the given mode saved. */
    private BT_Mode_Setting_List openList(int savedMode) {
        // commit writes synchronously, so the list reads this mode while it is being created; the
        // mapping the tests rely on is 1 power saving, 2 sleep, 3 advanced.
        prefs.edit().putInt("mode", savedMode).commit();
        // setup runs create, start and resume, so the tick images are already set when the
        // activity is returned.
        return Robolectric.buildActivity(BT_Mode_Setting_List.class,
                new Intent(app, BT_Mode_Setting_List.class)).setup().get();
    }

    /** Builds the screen the caller started for a result, as the user sees it next. */
    private static <T extends Activity> T next(Activity caller, Class<T> cls, int requestCode) {
        // Takes the oldest start-for-result off the caller's shadow queue, so two calls in a row
        // read two different starts.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // The child is built from the exact intent the caller sent, so it sees every extra the
        // caller put in.
        return Robolectric.buildActivity(cls, started.intent).setup().get();
    }

    /** Hands a finished screen's result back to its caller. */
    private static void back(Activity caller, Activity child) {
        // The child must already have called finish; only then are its result code and result
        // intent final.
        assertTrue(child.isFinishing());
        ShadowActivity c = shadowOf(child);
        // Robolectric looks up the request code the caller used for this intent and passes it,
        // with the child's result, to the caller's onActivityResult.
        shadowOf(caller).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }

    private static int tick(Activity list, int id) {
        // The Robolectric shadow of a drawable records the resource id it was loaded from, which
        // tells which check-box image is showing.
        return shadowOf(((ImageView) list.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertTicked(Activity list, int ticked) {
        for (int id : new int[]{R.id.imgpowersave, R.id.imgsleepmode, R.id.imgadvance}) {
            // Exactly one image may show the ticked box; for ticked = imgadvance, the power-save
            // and sleep images must both show the blank box.
            assertEquals(id == ticked ? R.drawable.vt_check_box : R.drawable.vt_blank_check_box,
                    tick(list, id));
        }
    }

    private int system(String name) throws Exception {
        // getInt without a default throws SettingNotFoundException for a missing setting, which is
        // why callers declare throws Exception.
        return Settings.System.getInt(app.getContentResolver(), name);
    }

    private WifiManager wifi() {
        return (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    }

    private AudioManager audio() {
        return (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    }

    @Test
    public void superPowerSavingOkAppliesItsSettingsAndComesBackTicked() throws Exception {
        BT_Mode_Setting_List list = openList(3);
        assertTicked(list, R.id.imgadvance);

        list.findViewById(R.id.llSuper_Power_Saving_Mode).performClick();
        BT_Super_Power_Saving_Mode mode = next(list, BT_Super_Power_Saving_Mode.class, 0);
        mode.findViewById(R.id.btnsavingmodeok).performClick();

        // Super Power Saving applies brightness 63 of 255, a 30-second timeout and Wi-Fi off.
        assertEquals(63, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(30000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertFalse(wifi().isWifiEnabled());
        // The configuration as it was before the mode changed it.
        ModeModel saved = new Gson().fromJson(app.getSharedPreferences("PREF_KEY_CONFIG", 0)
                .getString("current_config", null), ModeModel.class);
        assertTrue(saved.isWifi());
        assertEquals(600000, saved.getScreen_timeout());
        // The saved brightness is a percentage of 255 with integer division: 200 * 100 / 255 =
        // 20000 / 255 = 78.
        assertEquals(200 * 100 / 255, saved.getBrightness());

        // The tick moves only when the result reaches the list, so the result is handed back
        // before the images are checked.
        back(list, mode);
        assertTicked(list, R.id.imgpowersave);
        assertEquals(1, prefs.getInt("mode", 0));
    }

    @Test
    public void cancelLeavesTheTickAndTheSettings() throws Exception {
        // Starting from sleep mode shows that cancel neither switches the tick to power saving nor
        // keeps the previous mode from staying ticked.
        BT_Mode_Setting_List list = openList(2);
        assertTicked(list, R.id.imgsleepmode);

        list.findViewById(R.id.llSuper_Power_Saving_Mode).performClick();
        BT_Super_Power_Saving_Mode mode = next(list, BT_Super_Power_Saving_Mode.class, 0);
        mode.findViewById(R.id.btnsavingmodecancel).performClick();
        back(list, mode);

        assertTicked(list, R.id.imgsleepmode);
        assertEquals(2, prefs.getInt("mode", 0));
        // Brightness 200 and Wi-Fi on are setUp's values, so cancel applied nothing.
        assertEquals(200, system(Settings.System.SCREEN_BRIGHTNESS));
        assertTrue(wifi().isWifiEnabled());
    }

    @Test
    public void sleepAsksForDoNotDisturbAccessThenGoesSilentAndDims() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With access denied, clicking sleep mode must show a dialog instead of opening the sleep
        // screen.
        shadowOf(nm).setNotificationPolicyAccessGranted(false);
        BT_Mode_Setting_List list = openList(1);

        list.findViewById(R.id.llSleep_Mode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work still queued on the main looper, so whatever the button click posted has
        // happened before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, asked.intent.getAction());
        // The list asks for Do Not Disturb access through the system settings page with request
        // code 55, unlike the mode screens, which use 0.
        assertEquals(55, asked.requestCode);

        shadowOf(nm).setNotificationPolicyAccessGranted(true);
        // With access now granted, the same click opens the sleep screen directly.
        list.findViewById(R.id.llSleep_Mode).performClick();
        BT_Sleep_Mode sleep = next(list, BT_Sleep_Mode.class, 0);
        sleep.findViewById(R.id.btnsleepmodeok).performClick();

        assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
        assertEquals(25, system(Settings.System.SCREEN_BRIGHTNESS));
        // The system setting uses 0 to 255 (25 here), while the window attribute uses 0 to 1
        // (0.1).
        assertEquals(0.1f, sleep.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(15000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        back(list, sleep);
        assertTicked(list, R.id.imgsleepmode);
        assertEquals(2, prefs.getInt("mode", 0));
    }

    /** Saved advanced choices: Wi-Fi and mute on, brightness 40 %, standby index 3 (30 sec). */
    private BT_Advance_Customized_Mode openAdvanced(BT_Mode_Setting_List list) {
        Advance_Mode_data data = new Advance_Mode_data();
        data.setWifi(true);
        data.setMute(true);
        data.setBrightness(40);
        data.setStandbytime(3);
        // The choices are stored as JSON before the click, so the advanced screen reads them while
        // it is created; index 3 is shown as "30 sec".
        prefs.edit().putString("adMode_data", new Gson().toJson(data)).commit();
        list.findViewById(R.id.llAdvanced_Customized_Mode).performClick();
        return next(list, BT_Advance_Customized_Mode.class, 0);
    }

    private static void pickStandby(BT_Advance_Customized_Mode adv, int index) {
        adv.findViewById(R.id.llstandbytime).performClick();
        BT_Stand_By_Time picker = next(adv, BT_Stand_By_Time.class, 0);
        ListView rows = picker.findViewById(R.id.lstdata);
        // Clicks row index with a view from the list's own adapter, using the index as both
        // position and id.
        rows.performItemClick(rows.getAdapter().getView(index, null, rows), index, index);
        back(adv, picker);
    }

    @Test
    public void advancedShowsSavedChoicesAppliesThemStoresThemAndComesBackTicked() throws Exception {
        BT_Mode_Setting_List list = openList(1);
        // Turned off after the list is open, so applying the saved Wi-Fi choice must turn it back
        // on.
        wifi().setWifiEnabled(false);
        BT_Advance_Customized_Mode adv = openAdvanced(list);

        assertTrue(((Switch) adv.findViewById(R.id.imgbtnadvance_wifi)).isChecked());
        assertTrue(((Switch) adv.findViewById(R.id.imgbtnadvance_mute)).isChecked());
        Switch bluetooth = adv.findViewById(R.id.imgbtnadvance_bluetooth);
        // The saved data never set Bluetooth, so its switch starts off.
        assertFalse(bluetooth.isChecked());
        assertEquals("40 %", ((TextView) adv.findViewById(R.id.txtbrighness)).getText().toString());
        assertEquals("30 sec", ((TextView) adv.findViewById(R.id.txtstandby)).getText().toString());

        ((Switch) adv.findViewById(R.id.imgbtnadvance_sync)).performClick();
        // Index 6 is shown as "2 min" and applied as 120000 ms.
        pickStandby(adv, 6);
        assertEquals("2 min", ((TextView) adv.findViewById(R.id.txtstandby)).getText().toString());
        // A brightness handed back after that keeps the standby time.
        adv.findViewById(R.id.llbrighnesssetting).performClick();
        BT_Brightness_Progress picker = next(adv, BT_Brightness_Progress.class, 0);
        SeekBar bar = picker.findViewById(R.id.brighnesscontroll);
        // Stops a drag that never moved the bar, so the picker hands back the current brightness.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        picker.onBackPressed();
        back(adv, picker);
        adv.findViewById(R.id.btnadvancemodeok).performClick();

        assertTrue(wifi().isWifiEnabled());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio().getRingerMode());
        // 40 * 255 / 100 = 10200 / 100 = 102 on the 0 to 255 scale.
        assertEquals(40 * 255 / 100, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(120000, system(Settings.System.SCREEN_OFF_TIMEOUT));
        assertTrue(android.content.ContentResolver.getMasterSyncAutomatically());
        Advance_Mode_data stored = new Gson().fromJson(prefs.getString("adMode_data", ""),
                Advance_Mode_data.class);
        assertTrue(stored.isAdvancemode());
        assertTrue(stored.isSynch());
        // The standby pick replaced the saved index 3, while the brightness round trip left 40 in
        // place.
        assertEquals(6, stored.getStandbytime());
        assertEquals(40, stored.getBrightness());

        back(list, adv);
        assertTicked(list, R.id.imgadvance);
        assertEquals(3, prefs.getInt("mode", 0));
    }

    @Test
    public void brightnessPickerHandsBackAPercentWithALowerBound() throws Exception {
        BT_Advance_Customized_Mode adv = openAdvanced(openList(1));
        adv.findViewById(R.id.llbrighnesssetting).performClick();
        BT_Brightness_Progress picker = next(adv, BT_Brightness_Progress.class, 0);
        SeekBar bar = picker.findViewById(R.id.brighnesscontroll);
        // The bar uses the 0 to 255 scale; the saved 40 % opens it at 102.
        assertEquals(40 * 255 / 100, bar.getProgress());

        // setProgress alone does not fire the start and stop tracking callbacks, so the test calls
        // the listener around each move.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(5);
        drag.onStopTrackingTouch(bar);
        // A drag to 5 is raised to 10 when the touch stops, so brightness never ends below 10 of
        // 255.
        assertEquals(10, bar.getProgress());
        // The picker's result carries the percentage in the result intent's flags: 10 * 100 / 255
        // = 1000 / 255 = 3.
        assertEquals(10 * 100 / 255, shadowOf(picker).getResultIntent().getFlags());

        drag.onStartTrackingTouch(bar);
        bar.setProgress(61);
        drag.onStopTrackingTouch(bar);
        // 61 * 100 / 255 = 6100 / 255 = 23, since integer division drops the remainder.
        assertEquals("23 %", ((TextView) picker.findViewById(R.id.txtbrighnesscontroll)).getText().toString());
        picker.onBackPressed();
        // Going back also writes the percentage to the "brightness" preference.
        assertEquals(23, prefs.getInt("brightness", 0));
        back(adv, picker);

        assertEquals("23 %", ((TextView) adv.findViewById(R.id.txtbrighness)).getText().toString());
        // Back from the picker untouched keeps the percentage it shows.
        adv.findViewById(R.id.llbrighnesssetting).performClick();
        picker = next(adv, BT_Brightness_Progress.class, 0);
        assertEquals("23 %", ((TextView) picker.findViewById(R.id.txtbrighnesscontroll)).getText().toString());
        picker.onBackPressed();
        // Leaving without a drag writes the same 23 again rather than the 40 saved in the advanced
        // data.
        assertEquals(23, prefs.getInt("brightness", 0));
        // A standby time picked after the brightness keeps the brightness.
        pickStandby(adv, 6);
        adv.findViewById(R.id.btnadvancemodeok).performClick();
        // 23 * 255 / 100 = 5865 / 100 = 58 for the system setting, and 0.23 for the window.
        assertEquals(23 * 255 / 100, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(0.23f, adv.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    @Test
    public void standbyIndexBelowFiveIsSecondsFromFiveOnMinutes() throws Exception {
        // Each pair is a standby row index and its timeout in ms: 0 gives 5 s, 4 gives 45 s, 5
        // gives 1 min, 12 gives 30 min.
        int[][] cases = {{0, 5000}, {4, 45000}, {5, 60000}, {12, 1800000}};
        for (int[] c : cases) {
            // Every round opens a new list and rewrites the saved advanced data, so each case
            // starts from index 3, not from the previous case's choice.
            BT_Advance_Customized_Mode adv = openAdvanced(openList(1));
            pickStandby(adv, c[0]);
            adv.findViewById(R.id.btnadvancemodeok).performClick();
            // The message names the index, so a failure shows which case broke.
            assertEquals("index " + c[0], c[1], system(Settings.System.SCREEN_OFF_TIMEOUT));
        }
    }
}
