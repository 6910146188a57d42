/*
 * Plays a one-shot boost screen: a Lottie rocket plays while a counter climbs from zero to the
 * freed memory size, and once the rocket ends the layout morphs into the end-state constraints.
 * initViews finds the views, starts ad loading into the ad frame and starts both animations. A
 * Handler delays the layout change by 500 ms and is cleared on destroy. The animating flag, true
 * from creation, holds back the Back key until the closing transition starts, and clickToFinish
 * closes the screen.
 */
package cp.cleaner.newcooler.ui.activity.booster;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.ChangeBounds;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import cp.cleaner.newcooler.BaseActivity2;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.ads.Banner;
import cp.cleaner.newcooler.ads.NativeFanHelper;
import cp.cleaner.newcooler.ads.OnAdsLoaderListener;
import cp.cleaner.newcooler.ads.SmartAdBanner;

import io.reactivex.disposables.CompositeDisposable;

public class BootingActivity extends BaseActivity2 {

    /**
     * Package-visible flag read by onBackPressed; it is only cleared in the transition start
     * callback and never set back to true.
     */
    boolean animating = true;
    private TextView textView;
    private LottieAnimationView lottieAnimationView;
    private ConstraintLayout constraintLayout;
    private FrameLayout nativeAdView;
    /**
     * Created in initViews and used to post the delayed layout swap; onDestroy relies on initViews
     * having run, since it calls this handler.
     */
    private Handler handler;
    /**
     * Amount shown as freed; formatShortFileSize treats it as a byte count.
     */
    private long mBoostSize;
    private boolean fromPendingIntent;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booting);
        initViews();
    }

    private void initViews() {
        handler = new Handler();
        // Read from the parameter bundle under the key memory; the counter animates from 0 up to
        // this value.
        mBoostSize = getParameter().getLong("memory");
        fromPendingIntent = getIntent().getBooleanExtra("FromPendingIntent", false);
        lottieAnimationView = (LottieAnimationView) findViewById(R.id.lav_finish);
        textView = (TextView) findViewById(R.id.tv_cleaning);
        constraintLayout = (ConstraintLayout) findViewById(R.id.cl_layout);
        nativeAdView = (FrameLayout) findViewById(R.id.adview);
        // Ad loading starts before the animations, and neither waits on the other.
        loadNativeAds(this, nativeAdView);
        startRocketAnimation();
    }

    private void loadNativeAds(Activity activity, FrameLayout frameLayout) {

        // Only the failure callback is overridden; on failure a banner is added into the same
        // frame.
        NativeFanHelper.loadNative(activity, frameLayout, new OnAdsLoaderListener() {
            @Override
            public void onLoadAdFailed(int id) {
                // Fall back to a banner when the native ad cannot be loaded
                Banner banner = new Banner(activity);
                banner.setAdSize(3);
                frameLayout.addView(banner);
                SmartAdBanner.OnSmartAdBannerListener listener = new SmartAdBanner.OnSmartAdBannerListener() {
                    @Override
                    public void onSmartAdBannerDone(int id) {
                        System.out.println("Load banner success" + id);
                    }

                    @Override
                    public void onSmartAdBannerFail(int id) {
                        System.out.println("Load banner fail");
                    }
                };
                banner.setOnSmartAdBannerListener(listener);
                // Requests the banner with both ad unit ids from string resources; the banner
                // listener above only logs the outcome.
                banner.showAd(3, Banner.NETWORK_ADMOB, activity.getString(R.string.AD_G_BANNER), activity.getString(R.string.AD_F_BANNER));

            }

        });
    }

    private void startRocketAnimation() {
        // The counter runs 2600 ms after a 300 ms delay, and its timing is independent of the
        // Lottie duration.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100).setDuration(2600);
        valueAnimator.setStartDelay(300);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                String size =
                        Formatter.formatShortFileSize(me, (long) (mBoostSize * animation.getAnimatedFraction()));
                String string = getResources().getString(R.string.freed);
                textView.setText(String.format(string, size));
            }
        });
        valueAnimator.start();

        lottieAnimationView.setVisibility(View.VISIBLE);
        lottieAnimationView.setAnimation("rocket.json");
        // A repeat count of 0 plays the rocket a single time, so onAnimationEnd fires when that
        // run finishes.
        lottieAnimationView.setRepeatCount(0);
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing every pending callback first leaves at most one layout swap queued.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ConstraintSet constraintSet = new ConstraintSet();
                        // Loads the target constraints from the end layout and applies them to the
                        // live root.
                        constraintSet.clone(me, R.layout.activity_boosting_end);
                        constraintSet.applyTo(constraintLayout);

                        ChangeBounds changeBounds = new ChangeBounds();
                        // A tension of 1 makes the views pull back slightly before moving, then
                        // overshoot and settle over 550 ms.
                        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1));
                        changeBounds.setDuration(550L);
                        changeBounds.addListener(new Transition.TransitionListener() {
                            @Override
                            public void onTransitionStart(@NonNull Transition transition) {
                                animating = false;
                            }

                            @Override
                            public void onTransitionEnd(@NonNull Transition transition) {

                            }

                            @Override
                            public void onTransitionCancel(@NonNull Transition transition) {

                            }

                            @Override
                            public void onTransitionPause(@NonNull Transition transition) {

                            }

                            @Override
                            public void onTransitionResume(@NonNull Transition transition) {

                            }
                        });

                        // beginDelayedTransition records the current bounds and animates them to
                        // the positions set by the applyTo that follows.
                        TransitionManager.beginDelayedTransition(constraintLayout, changeBounds);
                        constraintSet.applyTo(constraintLayout);
                    }
                }, 500);
            }
        });
        lottieAnimationView.playAnimation();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored until the end transition has started
        if (!animating) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
        // Cancelling the handler here stops the delayed swap from touching the views of a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Takes a View so it matches the click-handler signature; it only finishes the activity.
     */
    public void clickToFinish(View view) {
        finish();
    }
}
