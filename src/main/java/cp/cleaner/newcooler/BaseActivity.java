/*
 * Base for the app's screens that turns onCreate into a fixed setup sequence with empty hooks for
 * subclasses to override. It also offers helpers for the toolbar, a translucent status bar,
 * transition-free launches and the theme's primary color. Subclasses supply only the layout id,
 * and because the hooks run after the views are bound, an override can use the bound fields.
 */
package cp.cleaner.newcooler;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Sets the layout of getLayoutView, binds its views, injects dependencies and sets up the toolbar,
 * in that order, so subclasses find all of them ready after super.onCreate.
 */
public abstract class BaseActivity extends BaseActivity2 {

    /**
     * Layout resource id for setContentView; ButterKnife binds against this layout, so the bound
     * fields must exist in it.
     */
    protected abstract int getLayoutView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutView());
        ButterKnife.bind(this);
        initializeDependencyInjector();
        initToolbar();
    }

    protected void initializeDependencyInjector() {
    }

    protected void initToolbar() {
    }

    /**
     * Makes the toolbar the action bar with an up arrow, and makes its navigation button finish
     * this screen rather than navigate to a parent screen.
     */
    protected void initToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setTranslucentStatus(boolean on) {
        // The translucent status flag exists from KitKat on; below that the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            if (on) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }
            win.setAttributes(winParams);
        }
    }

    protected void launchWithNoAnim() {
        // Zero for both animation resources removes the transition; it takes effect when called
        // right after startActivity or finish.
        overridePendingTransition(0, 0);
    }

    protected int getColorPrimary() {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, a reference to a color resource is followed, so data holds the
        // final color value.
        getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }
}
