/*
 * Displays junk-scan results as a passive view driven by an injected CleanerPresenter. The
 * presenter pushes counts, sizes, scan text, the list adapter and refresh state in through the
 * CleanerView methods. onCreate attaches this view to the presenter before forwarding the saved
 * state, then registers the presenter itself as the swipe-to-refresh listener. The clean button's
 * touch handler calls the presenter's cleaner method.
 */
package cp.cleaner.newcooler.ui.activity.cleaner;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import com.github.florent37.viewanimator.ViewAnimator;

import cp.cleaner.newcooler.App;
import cp.cleaner.newcooler.BaseActivity;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.adapter.JunkTypeAdapter;
import cp.cleaner.newcooler.injector.module.ActivityModule;
import cp.cleaner.newcooler.tools.UtilTouch;

import javax.inject.Inject;

public class CleanerActivity extends BaseActivity implements CleanerView {

    @BindView(R.id.tv_total_found)
    TextView tvTotal;
    @BindView(R.id.tv_mb)
    TextView tvSize;
    @BindView(R.id.tv_junk_files_total)
    TextView tvRecommend;
    @BindView(R.id.tv_scan_express)
    TextView txtScanExpress;
    @BindView(R.id.resultView)
    ExpandableListView resultView;
    @BindView(R.id.fab_boost)
    Button mFab;
    @BindView(R.id.refresher)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Inject
    CleanerPresenter mCleanerPresenter;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_cleaner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The presenter field must already be injected when super.onCreate returns, because the
        // next lines use it.
        super.onCreate(savedInstanceState);
        // Attaching first lets the presenter call back into the view during its own onCreate.
        initializePresenter();
        mCleanerPresenter.onCreate(savedInstanceState);
        mSwipeRefreshLayout.setOnRefreshListener(mCleanerPresenter);
        mSwipeRefreshLayout.setColorSchemeColors(getColorPrimary());
    }

    private void initializePresenter() {
        mCleanerPresenter.attachView(this);
    }

    @Override
    protected void initializeDependencyInjector() {
        App app = (App) getApplication();
        // Builds a subcomponent from the app component with an ActivityModule for this activity,
        // then fills the @Inject field.
        app.getAppComponent().plus(new ActivityModule(this)).inject(this);
    }


    @Override
    public void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void startRefresh() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void enableSwipeRefreshLayout(boolean enabled) {
        mSwipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void updateTotal(String tv_total) {
        // Writes into the tv_junk_files_total view, not into the tvTotal field.
        tvRecommend.setText(tv_total);
    }

    @Override
    public void initRecyclerView(JunkTypeAdapter junkTypeAdapter) {
        resultView.setAdapter(junkTypeAdapter);
    }

    @Override
    public void updateTextViewScan(String txtScan) {
        txtScanExpress.setText(txtScan);
        // Requests a redraw of the label after its text changes.
        txtScanExpress.invalidate();
    }

    @Override
    public void updateTextViewSize(String size) {
        tvSize.setText(size);
    }

    @Override
    public void updateTextViewTotal(String tvTotal) {
        this.tvTotal.setText(tvTotal);
    }

    @Override
    public void enableCleanerButton(boolean enable) {
        mFab.setEnabled(enable);
        // Enabling scales the button from 0 to 1 over one second and makes it visible when that
        // animation starts. Disabling hides it with GONE, which also frees its layout space.
        if (enable) {
            ViewAnimator.animate(mFab).scale(0, 1).duration(1000L).accelerate()
                    .onStart(() -> mFab.setVisibility(View.VISIBLE))
                    .start();
        } else mFab.setVisibility(View.GONE);
        // The touch handler is set on every call, whether enabling or not, and triggers the
        // presenter's cleaner.
        UtilTouch.setOnCustomTouchViewScaleNotOther(mFab, ((view, motionEvent) -> mCleanerPresenter.cleaner()));
    }


}
