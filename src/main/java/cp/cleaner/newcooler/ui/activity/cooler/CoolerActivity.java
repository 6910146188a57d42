/*
 * Shows the CPU cooling screen. A scan image animates while the presenter binds CoreService and
 * scans running processes, and a finished scan makes the presenter kill the processes marked
 * checked. The screen's stages follow the animation's timing, not the scan's: the scanning layout
 * comes first, then a done layout, then the result layout with the toolbar.
 */
package cp.cleaner.newcooler.ui.activity.cooler;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cp.cleaner.newcooler.App;
import cp.cleaner.newcooler.BaseActivity;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.injector.module.ActivityModule;
import cp.cleaner.newcooler.tools.L;
import cp.cleaner.newcooler.tools.NativeUtils;
import cp.cleaner.newcooler.tools.UtilTouch;

import javax.inject.Inject;

public class CoolerActivity extends BaseActivity implements CoolerView {
    @BindView(R.id.tvOptimize)
    TextView tvOptimize;
    @BindView(R.id.tvDesOptimize)
    TextView tvDesOptimize;
    @BindView(R.id.bg_result)
    ImageView bg_result;
    @BindView(R.id.tv_optimized_info)
    TextView tvResult;
    @BindView(R.id.rlDone)
    RelativeLayout rlDone;
    @BindView(R.id.rlScanning)
    RelativeLayout rlScanning;
    @BindView(R.id.img_done)
    ImageView imgDone;
    @BindView(R.id.img_scan_cpu)
    ImageView imgScanCpu;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.lrResult)
    LinearLayout lrResult;
    /**
     * Set to true once the result layout and toolbar are on screen, at the end of the animation
     * sequence.
     */
    Boolean flagExit = false;
    /**
     * Filled by initializeDependencyInjector; onCreate dereferences it, so injection must already
     * have run by the time onCreate reaches addEvents.
     */
    @Inject
    CoolerPresenter mCoolerPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cooler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addEvents();
        addAnimations();
        // The view is attached before the presenter's onCreate binds CoreService, so the scan
        // callbacks that arrive after the service connects have a view to report to.
        initializePresenter();
        mCoolerPresenter.onCreate(savedInstanceState);
    }

    private void initializePresenter() {
        mCoolerPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter unbinds the CoreService it bound in its onCreate.
        mCoolerPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initializeDependencyInjector() {
        ActivityModule activityModule = new ActivityModule(this);
        ((App) getApplication()).getAppComponent().plus(activityModule).inject(this);
    }

    /**
     * The scan_anim on the CPU image alone decides when the result appears. When it ends, the
     * scanning layout gives way to the done layout, and 1000 ms later the done layout is swapped
     * for the result layout while the toolbar slides in.
     */
    public void addAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.scan_anim);
        final Animation blink = AnimationUtils.loadAnimation(this, R.anim.blink);
        imgScanCpu.setAnimation(anim);
        imgScanCpu.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The optimize label starts blinking at the moment the scan animation begins.
                View v = findViewById(R.id.tvOptimize);
                v.startAnimation(blink);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlScanning.setVisibility(View.GONE);
                rlDone.setVisibility(View.VISIBLE);
                rlDone.startAnimation(AnimationUtils.loadAnimation(me, R.anim.zoom_out));
                // The Handler is created inside an animation callback on the UI thread, so the
                // delayed step also runs on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mToolbar.setVisibility(View.VISIBLE);
                        mToolbar.startAnimation(AnimationUtils.loadAnimation(me, R.anim.uptodown));
                        rlDone.startAnimation(AnimationUtils.loadAnimation(me, R.anim.zoom_in));
                        rlDone.setVisibility(View.GONE);
                        lrResult.setVisibility(View.VISIBLE);
                        lrResult.startAnimation(AnimationUtils.loadAnimation(me, R.anim.downtoup));
                        flagExit = true;
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Loads native ads into the view_ads frame, hides the cv_cooler card and gives three views the
     * scale-on-touch behaviour from UtilTouch.
     */
    public void addEvents() {
        NativeUtils.loadNativeAds(this, (FrameLayout) findViewById(R.id.view_ads));
        findViewById(R.id.cv_cooler).setVisibility(View.GONE);
        UtilTouch.setOnCustomTouchViewScaleNotOther(
                findViewById(R.id.tv_cleaner),
                (v, event) -> {
                });
        UtilTouch.setOnCustomTouchViewScaleNotOther(
                findViewById(R.id.tv_phone_bosst),
                (v, event) -> {
                });
        UtilTouch.setOnCustomTouchViewScaleNotOther(
                findViewById(R.id.rl_rate_app),
                (v, event) -> {
                });
    }

    @Override
    public void onScanStarted(Context context) {

    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long memory, String processName) {
        L.e(processName);
    }

    @Override
    public void onScanCompleted() {
        // The presenter calls this only after copying the scan result into its list, so
        // cleanMemory works on the processes from this scan.
        L.e("Scan complete");
        mCoolerPresenter.cleanMemory();
    }

    @Override
    public void updateBadge(int stringResourceId) {

    }


    @Override
    public void updateTitle(Context context, long freedMemory) {

    }

    @Override
    public void showSnackBar(String result) {

    }
}
