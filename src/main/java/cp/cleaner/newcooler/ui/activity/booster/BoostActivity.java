/*
 * Screen that lists running processes and lets the user free memory, acting as the passive view
 * that BoostPresenter drives. onCreate attaches this activity to the injected presenter before
 * calling the presenter's onCreate. That setup binds the process service and calls back into
 * initViews here to wire up the list, the swipe helper and pull-to-refresh. While the service
 * scans, the presenter moves the header, progress bar and status text through onScanStarted,
 * onScanProgressUpdated and onScanCompleted, and it calls updateTitle whenever the checked memory
 * changes. Tapping the floating button asks the presenter to kill the checked processes, after
 * which initAnimationEnd records the time and moves on to CleaningActivity.
 */
package cp.cleaner.newcooler.ui.activity.booster;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.john.waveview.WaveView;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

import cp.cleaner.newcooler.App;
import cp.cleaner.newcooler.BaseActivity;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.adapter.ProcessListAdapter;
import cp.cleaner.newcooler.injector.module.ActivityModule;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.tools.AppUtils;
import cp.cleaner.newcooler.tools.SharedVariables;
import cp.cleaner.newcooler.tools.SnackbarUtils;
import cp.cleaner.newcooler.tools.TextFormater;
import cp.cleaner.newcooler.ui.activity.CleaningActivity;

import java.math.BigDecimal;

import javax.inject.Inject;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 加速器布个view层
 */
public class BoostActivity extends BaseActivity implements BoostView {
    // 加速器
    @Inject
    BoostPresenter mBoostPresenter;
    // Toolbar
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    // 进程列表
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Scan progress as a whole percent, reset to 0 when a scan starts and hidden once the scan
     * completes.
     */
    @BindView(R.id.scanProgress)
    MaterialProgressBar mProgressBar;
    // 正在扫描的App名字
    @BindView(R.id.processName)
    TextView mTextView;
    /**
     * Wave graphic whose level is the integer part of the selected-memory percentage computed in
     * updateTitle.
     */
    @BindView(R.id.wave_view)
    WaveView mWaveView;
    // FastScroll
    @BindView(R.id.recyclerfastscroll)
    RecyclerFastScroller mRecyclerFastScroller;
    // 标题栏
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    // 加速按钮
    @BindView(R.id.clean_memory)
    FloatingActionButton mFloatingActionButton;
    // 下拉刷新Layout
    @BindView(R.id.refresher)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Header text for the selected memory size, reset to 0M when a scan starts.
     */
    @BindView(R.id.title1)
    TextView title1;
    /**
     * Header text for percentages: the device figure at scan start, then the selected percent and
     * the remaining percent from updateTitle.
     */
    @BindView(R.id.title2)
    TextView title2;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_boost;
    }


    // 初始化内容
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The attach step after this call must come before the presenter's onCreate, because that
        // call ends in initViews on this view and would otherwise find no view attached.
        super.onCreate(savedInstanceState);
        // 初始化Presenter
        initializePresenter();
        // 加载完布局通知Presenter"可以进行数据初始化"
        mBoostPresenter.onCreate(savedInstanceState);
        // 为view增加事件监听器
        addEvents();

    }

    // 设置、获取toolBar的title，返回按钮等
    @Override
    protected void initToolbar() {
        super.initToolbar(toolbar);
    }


    // -----------------------------------------Activity------------------------------------------------------------------
    // 初始化加速器Presenter对象
    private void initializePresenter() {
        // Gives the presenter its view reference; every presenter callback that touches the UI
        // depends on this having run.
        mBoostPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // The presenter unbinds the CoreService it bound in its onCreate.
        mBoostPresenter.onDestroy();
        super.onDestroy();
    }

    // 初始化DI，加速器UI
    @Override
    protected void initializeDependencyInjector() {
        ((App) this.getApplication()).getAppComponent()
                .plus(new ActivityModule(this))
                .inject(this);
    }

    private void addEvents() {

    }

    // -------------------------------------加速器presenter--------------------------------------------
    // 扫描开始，重置页面状态
    @Override
    public void onScanStarted(Context context) {
        // 隐藏加速按钮
        mFloatingActionButton.setVisibility(View.GONE);
        // 重置头部显示
        title1.setText("0M");
        // Shows the device-wide percentage from AppUtils.getPercent(context) before any process
        // has been counted.
        title2.setText(AppUtils.getPercent(context) + "%");

        mCollapsingToolbarLayout.setTitle("");
        mWaveView.setProgress(0);
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0);
        // startScanPhoneView
        mTextView.setVisibility(View.VISIBLE);
        mTextView.setText("Start scanning");


    }

    // 更新扫描进度
    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long memory, String appName) {
        // 更新TitleBar状态、内存
        updateTitle(context, memory);
        // 更新脚标--扫描到符合条件的应用数目
        updateBadge(current);
        // 更新加载的进度条
        mTextView.setText("Scanning:" + current + "/" + max + " Process name:" + appName);
        // The fraction done is computed in double and truncated to a whole percent: current 3 of
        // max 12 gives 0.25 × 100 = 25. With max 0 the division yields NaN or infinity, which the
        // int cast turns into 0 or Integer.MAX_VALUE.
        mProgressBar.setProgress((int) (current * 1.0 / max * 100));

    }

    @Override
    public void updateBadge(int count) {

    }

    @Override
    public void onScanCompleted() {
        // The scan has finished, so the boost button is shown again and the progress bar and
        // status text revealed by onScanStarted are hidden.
        mFloatingActionButton.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mTextView.setVisibility(View.GONE);
    }

    @OnClick(R.id.clean_memory)
    public void cleanMemory() {
        // 杀死进程，清理内存
        mBoostPresenter.cleanMemory();

        // The button is hidden after the presenter has killed the checked processes, so a second
        // boost cannot be started from this screen.
        mFloatingActionButton.setVisibility(View.GONE);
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
    public boolean isRefreshing() {
        return mSwipeRefreshLayout.isRefreshing();
    }

    // 设置是否可以刷新
    @Override
    public void enableSwipeRefreshLayout(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    @Override
    public void showSnackBar(String message) {
        // The snackbar is anchored to the floating button's view.
        SnackbarUtils.show(mFloatingActionButton, message);
    }

    // 更新TitleBar状态、内存
    @Override
    public void updateTitle(Context context, long memory) {
        mCollapsingToolbarLayout.setTitle("");
        float percent = AppUtils.getPercent(memory);
        // 扫描完成后更新头部
        title1.setText(TextFormater.dataSizeFormat(memory));
        // The remainder is rounded half up to two decimals: a device figure of 72.5 and a selected
        // percent of 10.125 give 62.375, shown as 10.125%-->62.38%.
        title2.setText(percent + "%-->" + new BigDecimal((AppUtils.getPercent(context) - percent)).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue() + "%");
        // The int cast truncates the percentage, so a selection of 10.9 percent draws the wave at
        // level 10.
        mWaveView.setProgress((int) percent);
    }

    @Override
    public void initViews(ProcessListAdapter recyclerAdapter, Context context, ItemTouchHelper helper) {
        // 显示手机上所有的进程
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The list's own size does not depend on the adapter contents, which lets RecyclerView
        // skip resizing itself when items change.
        recyclerView.setHasFixedSize(true);
        // 设置适配器
        recyclerView.setAdapter(recyclerAdapter);
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(mBoostPresenter);
        mSwipeRefreshLayout.setColorSchemeColors(getColorPrimary());
        // The fast scroller and then the presenter's ItemTouchHelper are attached to the same
        // list; the helper provides left or right swipe-to-kill.
        mRecyclerFastScroller.attachRecyclerView(recyclerView);
        helper.attachToRecyclerView(recyclerView);
    }

    // Dialog
    @Override
    public RelativeLayout setDialogValues(String[] s) {
        // Inflated with no parent, because the returned layout becomes the content view of the
        // presenter's AlertDialog.
        RelativeLayout relativeLayout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.dialog_process_detail, null);
        // A null or empty array leaves the layout's default texts. Otherwise the first entry is
        // the size value and the second is its unit, taken from the presenter splitting a
        // formatted size on a space, so a non-empty array needs at least two entries.
        if (s != null && s.length != 0) {
            TextView memory = relativeLayout.findViewById(R.id.memory);
            TextView unit = relativeLayout.findViewById(R.id.unit);
            memory.setText(s[0]);
            unit.setText(s[1]);
        }
        return relativeLayout;
    }

    @Override
    public void initAnimationEnd(long memory) {

        // Stores the current time as the last phone boost through SharedVariables before leaving.
        new SharedVariables(me).putScanPhoneBoost(System.currentTimeMillis());

        // Passes the freed memory total and this class's name as extras, so CleaningActivity
        // receives both the amount and the caller.
        jump(CleaningActivity.class, new JumpParameter()
                .put("memory", memory)
                .put("fromActivity", BoostActivity.class.getName())
        );

        Animatoo.animateSlideRight(this);
        // The activity is finished so that pressing back on the cleaning screen does not return to
        // this list.
        finish();
    }
}
