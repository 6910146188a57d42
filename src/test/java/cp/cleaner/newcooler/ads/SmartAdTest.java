/*
 * Robolectric tests of the ad fallback chains. Each test starts a load and drains the main looper
 * so that each failed request can start the next one. It then compares AdRequests.unitIds() with
 * the expected unit ids in order and checks what the container ended up holding. The chain order
 * depends on the entry point and on the stored network choice.
 */
package cp.cleaner.newcooler.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cp.cleaner.newcooler.BaseActivity2;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.ui.activity.booster.BootingActivity;

@RunWith(RobolectricTestRunner.class)
public class SmartAdTest {
    private Activity activity;
    private FrameLayout frame;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, giving a live context for
        // the frame and for string lookups.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        frame = new FrameLayout(activity);
    }

    /**
     * Resolves each string resource in the order given, so the expected list can be compared
     * element by element with the recorded unit ids; ids(A, B) gives [getString(A), getString(B)].
     */
    private List<String> ids(int... res) {
        List<String> out = new ArrayList<>();
        for (int r : res) out.add(activity.getString(r));
        return out;
    }

    @Test
    public void homeChainTriesEachNetworkInTurnAndLeavesTheFrameEmpty() {
        // Only the first request goes out synchronously; the rest wait on the looper.
        SmartAd.loadHomeNativeads(activity, frame);
        // One request at a time: the next waits for the previous one's failure.
        assertEquals(ids(R.string.AD_G_NATIVE_APP_INSTALL), AdRequests.unitIds());
        // Running the queued main-looper work lets each failure start the next request until the
        // chain runs out.
        shadowOf(Looper.getMainLooper()).idle();
        // The home chain goes app-install, then content, then the Facebook native unit.
        assertEquals(ids(R.string.AD_G_NATIVE_APP_INSTALL, R.string.AD_G_NATIVE_CONTENT, R.string.AD_F_NATIVE),
                AdRequests.unitIds());
        // With every request failed, nothing is added to the frame.
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void withFacebookChosenTheChainStartsWithFacebook() {
        // commit() writes the preference before loadNativeAds reads it; false selects Facebook
        // first.
        BaseApplication.getInstance().editor.putBoolean("KEY_CHOOSE_ADMOB_OR_FAN", false).commit();
        SmartAd.loadNativeAds(activity, frame);
        shadowOf(Looper.getMainLooper()).idle();
        // Facebook now comes first and the two AdMob units follow, in the same order as the home
        // chain.
        assertEquals(ids(R.string.AD_F_NATIVE, R.string.AD_G_NATIVE_APP_INSTALL, R.string.AD_G_NATIVE_CONTENT),
                AdRequests.unitIds());
        assertEquals(0, frame.getChildCount());
    }

    @Test
    public void bannerTriesBothNetworksThenReportsFailureOnce() {
        Banner banner = new Banner(activity);
        banner.setAdSize(3);
        List<String> heard = new ArrayList<>();
        banner.setOnSmartAdBannerListener(new SmartAdBanner.OnSmartAdBannerListener() {
            @Override
            public void onSmartAdBannerDone(int id) {
                heard.add("done " + id);
            }

            @Override
            public void onSmartAdBannerFail(int id) {
                heard.add("fail " + id);
            }
        });
        // The first argument comes back as the listener id, seen as "fail 3" below; NETWORK_ADMOB
        // makes g-unit the first request and f-unit the fallback.
        banner.showAd(3, Banner.NETWORK_ADMOB, "g-unit", "f-unit");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("g-unit", "f-unit"), AdRequests.unitIds());
        // A single fail callback and no done callback arrive after both networks have failed.
        assertEquals(Arrays.asList("fail 3"), heard);
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void bootingScreenFallsBackFromItsNativeAdToAnAdmobThenFacebookBanner() {
        // BootingActivity reads its JumpParameter from EXTRA_PARAMETER; "memory" is the value it
        // is given here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BootingActivity.class)
                .putExtra(BaseActivity2.EXTRA_PARAMETER, new JumpParameter().put("memory", 1024L));
        BootingActivity booting = Robolectric.buildActivity(BootingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Its native Facebook ad fails first, then the AdMob banner and then the Facebook banner
        // are requested.
        assertEquals(ids(R.string.AD_F_NATIVE, R.string.AD_G_BANNER, R.string.AD_F_BANNER), AdRequests.unitIds());
        FrameLayout adFrame = booting.findViewById(R.id.adview);
        assertEquals(1, adFrame.getChildCount());
        // The Banner view stays in the frame but holds no ad child.
        assertEquals(0, ((Banner) adFrame.getChildAt(0)).getChildCount());
    }
}
