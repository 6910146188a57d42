/*
 * Entry screen. On a launch where the first-open flag is still set, it slides in the top and
 * bottom panels and waits for a tap on start. That tap clears the flag and opens the main screen.
 * Later launches skip straight to the main screen. The SharedVariables instance holding the flag
 * is injected, so injection must finish before the flag is read.
 */
package cp.cleaner.newcooler.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.florent37.viewanimator.ViewAnimator;

import cp.cleaner.newcooler.App;
import cp.cleaner.newcooler.BaseActivity;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.injector.module.ActivityModule;
import cp.cleaner.newcooler.tools.SharedVariables;
import cp.cleaner.newcooler.tools.UtilTouch;
import cp.cleaner.newcooler.ui.activity.main.MainActivity;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    @Inject
    SharedVariables sharedVariables;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        // Must run before the check below, since sharedVariables stays null until injection.
        initializeDependencyInjector();

        if (!sharedVariables.isFirstOpenApp()) {
            // Finishing and returning here keeps the splash screen off the back stack and skips
            // setting up its listeners and animation.
            jump(MainActivity.class);
            finish();
            return;
        }
        UtilTouch.setOnCustomTouchViewAlphaNotOther(findViewById(R.id.fl_start), (v, event) -> {
            // The flag is written only on this tap, so leaving through the policy link or back
            // still shows the splash screen on the next launch.
            sharedVariables.putIsFirstOpenApp(false);
            jump(MainActivity.class);
            finish();
        });
        // The splash screen is not finished here, so going back returns to it.
        UtilTouch.setOnCustomTouchViewAlphaNotOther(findViewById(R.id.ll_policy), (v, event) -> jump(PolicyActivity.class));

        animateViews();
    }

    private void animateViews(){
        ViewAnimator
                .animate(llTop)
                .slideTopIn()
                .andAnimate(llBottom)
                .slideBottomIn()
                .accelerate()
                .duration(2000)
                .onStart(() -> {
                    // Both panels become visible only as their slide begins.
                    llBottom.setVisibility(View.VISIBLE);
                    llTop.setVisibility(View.VISIBLE);
                })
                .start();
    }

    @Override
    protected void initializeDependencyInjector() {
        ((App) getApplication()).getAppComponent()
                .plus(new ActivityModule(this))
                .inject(this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_splash;
    }

}
