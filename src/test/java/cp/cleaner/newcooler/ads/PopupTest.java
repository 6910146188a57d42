/*
 * Tests Popup's time gates, purchase block and network choice under Robolectric. setUp resets the
 * static show counter and sets the gates to 30, 60 and 120 seconds; each test then calls showPopup
 * or loadAndShowPopup and reads the outcome from Popup.admobShowCount, getTempObject, the stored
 * preference and log lines under the Popup and Events tags. tearDown zeroes the statics and clears
 * the purchase flag, because they outlive a single test.
 */
package cp.cleaner.newcooler.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {
    private BaseApplication app;
    private Popup popup;

    @Before
    public void setUp() {
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        Popup.admobShowCount = 0;
        PopupConfig.TIME_START_SHOW_POPUP = 30;
        PopupConfig.OFFSET_TIME_SHOW_POPUP = 60;
        PopupConfig.TIME_HIDENT_TO_CLICK_POPUP = 120;
        popup = app.getPopup();
        // Runs anything already posted to the main looper, so each test starts with no pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        app.isPurchase = false;
        Popup.admobShowCount = 0;
        PopupConfig.TIME_START_SHOW_POPUP = 0;
        PopupConfig.OFFSET_TIME_SHOW_POPUP = 0;
        PopupConfig.TIME_HIDENT_TO_CLICK_POPUP = 0;
    }

    private void stamp(String key, long secondsAgo) {
        // Stores a timestamp secondsAgo seconds in the past; commit writes synchronously, so Popup
        // reads it on its next call.
        app.editor.putLong(key, System.currentTimeMillis() - secondsAgo * 1000).commit();
    }

    /** Which network each show attempt went to, from Popup's log. */
    private static List<String> attempts() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Popup")) {
            // Each message matches at most one prefix, so every attempt adds exactly one entry, in
            // call order.
            if (item.msg.startsWith("show popup admob")) out.add("admob");
            if (item.msg.startsWith("show popup facebook")) out.add("facebook");
        }
        return out;
    }

    @Test
    public void eachTimeGateHoldsBackAnUnforcedShowUntilItsTimeHasPassed() {
        // The app has only just started: the start gate holds.
        assertFalse(popup.showPopup(null, false));
        assertEquals(0, Popup.admobShowCount);

        // 31 s clears the 30 s start gate, but 59 s since the last show is still under the 60 s
        // offset.
        stamp("update_time_start_app", 31);
        stamp("update_time_showed_popup", 59);
        assertFalse(popup.showPopup(null, false));
        assertEquals(0, Popup.admobShowCount);

        // 61 s clears the show gate; 119 s since the last click is still under the 120 s click
        // gate.
        stamp("update_time_showed_popup", 61);
        stamp("update_time_clicked_popup", 119);
        assertFalse(popup.showPopup(null, false));
        assertEquals(0, Popup.admobShowCount);

        stamp("update_time_clicked_popup", 121);
        // All gates passed: the attempt is made and finds no loaded ad.
        assertFalse(popup.showPopup(null, false));
        // The counter rises although no ad was loaded, so it counts attempts rather than
        // successful shows.
        assertEquals(1, Popup.admobShowCount);
    }

    @Test
    public void aForcedShowSkipsTheTimeGates() {
        stamp("update_time_showed_popup", 0);
        stamp("update_time_clicked_popup", 0);
        // The tag is stored even though the forced show fails.
        Object tag = new Object();
        assertFalse(popup.showPopup(tag, true));
        assertEquals(1, Popup.admobShowCount);
        assertEquals(tag, popup.getTempObject());
    }

    @Test
    public void aPurchaseStopsEveryShowBeforeAnythingIsRecorded() {
        app.isPurchase = true;
        assertFalse(popup.showPopup(new Object(), true));
        assertFalse(popup.loadAndShowPopup(new Object(), true));
        assertEquals(0, Popup.admobShowCount);
        assertNull(popup.getTempObject());
        assertEquals(0, attempts().size());
        assertEquals(0, ShadowLog.getLogsForTag("Events").size());
    }

    @Test
    public void threeAttemptsGoToAdmobThenEveryPopupGoesToFacebook() {
        // Four forced attempts on one Popup: the counter stops at 3 and the fourth goes to
        // facebook; a new Popup also picks facebook, so the switch outlives the instance.
        for (int i = 0; i < 4; i++) popup.showPopup(null, true);
        new Popup(app).showPopup(null, true);
        List<String> expected = new ArrayList<>();
        for (String s : new String[]{"admob", "admob", "admob", "facebook", "facebook"}) expected.add(s);
        assertEquals(expected, attempts());
        assertEquals(3, Popup.admobShowCount);
    }

    @Test
    public void loadAndShowPopupUsesTheStoredNetworkAndRecordsTheFailure() {
        // Written before the Popup is created, so the new instance starts on facebook.
        app.editor.putBoolean("KEY_CHOOSE_ADMOB_OR_FAN", false).commit();
        Popup fan = new Popup(app);
        assertFalse(fan.loadAndShowPopup(null, true));
        List<String> expected = new ArrayList<>();
        expected.add("facebook");
        assertEquals(expected, attempts());
        assertEquals("custom_events_show_popup_fail", ShadowLog.getLogsForTag("Events").get(0).msg);
        // The choice is written back to AdMob for the next Popup.
        assertEquals(true, app.pref.getBoolean("KEY_CHOOSE_ADMOB_OR_FAN", false));
    }
}
