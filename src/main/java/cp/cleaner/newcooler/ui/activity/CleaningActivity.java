/*
 * Shows the result screen after a clean, cool or boost run. onCreate reads the caller's extras,
 * chooses a title, loads a native ad into its frame and starts the animations. The check icon
 * bounces in over a ripple, and a short counter rewrites the text with the freed size for cleaner
 * and booster callers. A one-shot 2000 ms timer then swaps the constraint layout to a second
 * layout with a bounds transition. When that transition ends, the ad frame and then the rate card
 * fade and scale in.
 */
package cp.cleaner.newcooler.ui.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.transition.ChangeBounds;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.v7.widget.CardView;
import android.text.format.Formatter;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.florent37.viewanimator.AnimationListener;
import com.github.florent37.viewanimator.ViewAnimator;
import com.rodolfonavalon.shaperipplelibrary.ShapeRipple;

import cp.cleaner.newcooler.BaseActivity;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.ads.BaseApplication;
import cp.cleaner.newcooler.ads.SmartAd;
import cp.cleaner.newcooler.tools.MarketUtils;
import cp.cleaner.newcooler.tools.UtilTouch;
import cp.cleaner.newcooler.ui.activity.booster.BoostActivity;
import cp.cleaner.newcooler.ui.activity.cleaner.CleanerActivity;
import cp.cleaner.newcooler.ui.activity.cooler.CoolerActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CleaningActivity extends BaseActivity {
    @BindView(R.id.tv_cleaning)
    TextView textView;
    @BindView(R.id.adview)
    FrameLayout nativeAdView;
    @BindView(R.id.cl_layout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cv_rate_app)
    CardView cardViewRate;
    @BindView(R.id.ripple)
    ShapeRipple shapeRipple;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    /**
     * Set to false when the layout transition starts; nothing shown here sets it back to true.
     */
    boolean notTransitioning = true;
    private Handler handler;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Class name of the calling activity. It is compared with the three activity class names both
     * for the title and inside the counter listener, and it is never null once initialize has run.
     */
    private String fromActivity;
    /**
     * Byte count from the "memory" extra; the counter shows a share of it that grows with the
     * animation.
     */
    private long mBoostSize;
    private int temprature;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
        BaseApplication.getInstance().getPopup().showPopup(null, false);
    }


    private void initialize() {
        // Created here because onStop removes its pending callbacks, so onStop relies on
        // initialize having run first.
        handler = new Handler();
        // A missing "fromActivity" (Home's cooldown jumps pass only "message") takes the generic
        // title and no counter; a passed "message" is shown as the text.
        fromActivity = getParameter().getString("fromActivity");
        // Normalising to an empty string keeps every later fromActivity.equals call from throwing.
        if (fromActivity == null) fromActivity = "";
        if (getParameter().getString("message") != null) textView.setText(getParameter().getString("message"));
        mBoostSize = getParameter().getLong("memory");
        temprature = getParameter().getInt("temprature");

        // Any caller not matched here gets the generic optimized title.
        if (fromActivity.equals(CleanerActivity.class.getName())) {
            tvTitle.setText(getString(R.string.cleaned_title));
        } else if (fromActivity.equals(CoolerActivity.class.getName())) {
            tvTitle.setText(getString(R.string.cooled_title));
        } else if (fromActivity.equals(BoostActivity.class.getName())) {
            tvTitle.setText(getString(R.string.boosted_title));
        }else{
            tvTitle.setText(getString(R.string.optimized_title));
        }

        // The ad frame is only made visible later, when the layout transition ends.
        SmartAd.loadNativeAds(this,nativeAdView);


        startAnimations();

        // A tap on the rate card opens the store page for this app's own package name.
        UtilTouch.setOnCustomTouchViewAlphaNotOther(cardViewRate, (view, motionEvent) -> {
            MarketUtils.openMarket(me, getPackageName());
        });
    }

    private void startAnimations() {
        // A white stroke ripple repeats every 2000 ms behind the check; it is hidden once the
        // check animation stops.
        shapeRipple.setRippleColor(Color.parseColor("#FFFFFF"));
        shapeRipple.setEnableColorTransition(true);
        shapeRipple.setEnableRandomPosition(false);
        shapeRipple.setRippleDuration(2000);
        shapeRipple.setEnableStrokeStyle(true);
        shapeRipple.startRipple();

        // The scale keyframes grow the check from 0 to 1.5, then bounce it with shrinking peaks
        // (1.4, 1.3, 1.2, 1.1) back to 1, all within 1000 ms, while the text scales from 0 to 1.
        ViewAnimator
                .animate(ivCheck)
                .scale(0, 1.5f, 1f,1.4f,1f,1.3f,1f,1.2f,1f,1.1f,1f)
                .andAnimate(textView)
                .scale(0, 1)
                .accelerate()
                .duration(1000)
                .onStop(() -> shapeRipple.setVisibility(View.GONE))
                .start();

        // The tick is observed on the io scheduler, so runOnUiThread is needed to move the layout
        // and transition work back onto the main thread.
        Observable.timer(2000, TimeUnit.MILLISECONDS).observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(tick -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setConstraintLayout();
            }
        }));

        // The 0 to 100 integer values go unused, because the listener reads only the animated
        // fraction; the counter waits 300 ms, then runs for 200 ms.
        ValueAnimator counterAnimation = ValueAnimator.ofInt(0, 100).setDuration(200);
        counterAnimation.setStartDelay(300);
        counterAnimation.setInterpolator(new AccelerateInterpolator());
        counterAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With 50,000,000 bytes and a fraction of 0.5, the text shows 25,000,000 bytes in
                // short form. Any caller other than these three keeps the text set in initialize.
                if (fromActivity.equals(CleanerActivity.class.getName())) {
                    String size = Formatter.formatShortFileSize(me, (long) (mBoostSize * animation.getAnimatedFraction()));
                    String freed = getResources().getString(R.string.freed);
                    textView.setText(String.format(freed, size));
                } else if (fromActivity.equals(CoolerActivity.class.getName())) {
                    String freed = getResources().getString(R.string.cooled_your_device);
                    textView.setText(freed);
                } else if (fromActivity.equals(BoostActivity.class.getName())) {
                    String size = Formatter.formatShortFileSize(me, (long) (mBoostSize * animation.getAnimatedFraction()));
                    String freed = getResources().getString(R.string.freed);
                    textView.setText(String.format(freed, size));
                }
            }
        });
        counterAnimation.start();
    }

    final void setConstraintLayout() {
        ConstraintSet constraintSet = new ConstraintSet();

        // Loads the target constraints from activity_boosting_end2; the views must carry the same
        // ids in both layouts to be matched.
        constraintSet.clone(me, R.layout.activity_boosting_end2);

        constraintSet.applyTo(constraintLayout);

        Transition t = new ChangeBounds();
        // A tension of 1.0 pulls the views slightly back, then past their target, before they
        // settle, all within 200 ms.
        t.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        t.setDuration(200);
        t.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(@NonNull Transition transition) {
                notTransitioning = false;
            }

            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                // Chained with thenAnimate, the rate card's 500 ms reveal starts only after the ad
                // frame's 100 ms reveal has finished.
                constraintLayout.invalidate();

                ViewAnimator
                        .animate(nativeAdView)
                        .alpha(0, 1)
                        .scale(0, 1)
                        .interpolator(new DecelerateInterpolator())
                        .duration(100)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                // The view becomes visible only as its animation starts, with
                                // alpha and scale at 0, so it does not appear at full size first.
                                nativeAdView.setVisibility(View.VISIBLE);
                            }
                        })
                        .thenAnimate(cardViewRate)
                        .alpha(0, 1)
                        .scale(0, 1)
                        .interpolator(new DecelerateInterpolator())
                        .duration(500)
                        .onStart(new AnimationListener.Start() {
                            @Override
                            public void onStart() {
                                cardViewRate.setVisibility(View.VISIBLE);
                            }
                        })
                        .start();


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
        // beginDelayedTransition must come before the applyTo below so that the layout change it
        // records is animated by t.
        TransitionManager.beginDelayedTransition(constraintLayout, t);

        constraintSet.applyTo(constraintLayout);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any tracked subscriptions and drops all pending handler messages when the screen
        // is no longer visible.
        disposables.clear();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Has the View-argument form of a layout onClick handler and closes the screen.
     */
    public void clickToFinish(View v) {
        finish();
    }

    @Override
    protected int getLayoutView() {
        // This starting layout's constraints are replaced by those of activity_boosting_end2 in
        // setConstraintLayout.
        return R.layout.activity_booting;
    }

}
