/*
 * Drives the boost screen: it binds CoreService, runs the process scan through it, and turns the
 * results into list, header and navigation actions on BoostView. onCreate builds the adapter and
 * swipe helper, binds the service and hands the adapter and helper to the view. The service
 * connection then registers this presenter as the service's listener and starts scanRunProcess.
 * Scan callbacks are forwarded to the view, and on completion the list mAppProcessInfos, which the
 * adapter was built with, is refilled. Checkbox taps and swipes recompute the selected memory, and
 * cleanMemory kills every checked package and passes the total to the view. attachView must run
 * before onCreate, and onDestroy unbinds the service.
 */
package cp.cleaner.newcooler.ui.activity.booster;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.adapter.BaseRecyclerViewAdapter;
import cp.cleaner.newcooler.adapter.ProcessListAdapter;
import cp.cleaner.newcooler.injector.scope.ActivityScope;
import cp.cleaner.newcooler.model.AppProcessInfo;
import cp.cleaner.newcooler.mvp.Presenter;
import cp.cleaner.newcooler.service.CoreService;
import cp.cleaner.newcooler.tools.PreferenceUtils;
import cp.cleaner.newcooler.tools.TextFormater;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 加速器presenter
 */
public class BoostPresenter implements
        Presenter,
        CoreService.OnProcessActionListener,
        SwipeRefreshLayout.OnRefreshListener {



    private PreferenceUtils mPreferenceUtils;
    private ProcessListAdapter recyclerAdapter;
    BoostView mBoostView;
    /**
     * Set only while connected: it is null before onServiceConnected and again after
     * onServiceDisconnected.
     */
    private CoreService mCoreService;
    final Context mContext;
    /**
     * Backing list handed to the adapter in initViews and refilled in place by onScanCompleted.
     */
    private List<AppProcessInfo> mAppProcessInfos = new ArrayList<>();
    //    绑定手机进程查找服务
    private ServiceConnection mServiceConnection = new ServiceConnection() {


        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast relies on CoreService's binder being a ProcessServiceBinder; on every new
            // connection the presenter becomes the listener and a scan starts at once.
            mCoreService = ((CoreService.ProcessServiceBinder) service).getService();
            // 设置进程变化监听器
            mCoreService.setOnActionListener(BoostPresenter.this);
            // 开始扫描系统进程
            mCoreService.scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mCoreService.setOnActionListener(null);
            mCoreService = null;
        }
    };

    /**
     * The context is the activity-scoped one, so the dialogs, the service binding and the activity
     * starts all go through the activity.
     */
    @Inject
    public BoostPresenter(@ActivityScope Context context, PreferenceUtils utils) {
        mContext = context;
        mPreferenceUtils = utils;

    }

    @Override
    public void onCreate(Bundle state) {
        // 初始化View中的内容
        initViews();
    }

    /**
     * Builds the list handlers, binds CoreService and finally calls the view's initViews;
     * mBoostView must already be attached.
     */
    public void initViews() {
        recyclerAdapter = new ProcessListAdapter(mAppProcessInfos, mContext);

        // 卡片条目点击详情
        recyclerAdapter.setOnInViewClickListener(R.id.card_item_root, new BaseRecyclerViewAdapter.onInternalClickListenerImpl<AppProcessInfo>() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, AppProcessInfo values) {
                super.OnClickListener(parentV, v, position, values);
                // Splits the formatted size on a space into a value and a unit for the dialog's
                // two text fields.
                String[] s = TextFormater.dataSizeFormat(values.memory).split(" ");
                RelativeLayout relativeLayout = mBoostView.setDialogValues(s);

                // The dialog offers Cancel, or Details, which opens the system app-details
                // settings page for the item's package.
                new AlertDialog.Builder(mContext).setTitle(values.appName).setIcon(values.icon).setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss()).setNeutralButton("Details", (dialog, which) -> {
                    Intent intent = new Intent();
                    // 打开应用详情设置页
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + values.packName));
                    mContext.startActivity(intent);
                }).setView(relativeLayout).create().show();
            }
        });


        // 创建RecyclerView item右侧选框的点击事件处理
        recyclerAdapter.setOnInViewClickListener(R.id.check_box, new BaseRecyclerViewAdapter.onInternalClickListenerImpl<AppProcessInfo>() {

            @Override
            public void OnClickListener(View parentV, View v, Integer position, AppProcessInfo values) {
                super.OnClickListener(parentV, v, position, values);
                // 实现item右侧选框--选中/不选中 处理
                if (values.checked) {
                    values.checked = false;
                } else {
                    values.checked = true;
                }
                // Recounts before refreshing the row, so the header and badge reflect the new
                // checked state.
                updateMemoryCount();
                recyclerAdapter.update(values);
            }
        });

        recyclerAdapter.setFirstOnly(false);
        recyclerAdapter.setDuration(300);


        // 创建一个RecyclerView item滑动事件处理
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {

            // Drag reordering is off; the callback was built with no drag directions, so only
            // swipes matter.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                int position = viewHolder.getAdapterPosition();
                mBoostView.showSnackBar("Clean up " + TextFormater.dataSizeFormat(mAppProcessInfos.get(position).memory) +" RAM");
                // A swipe kills by the item's process name, whereas cleanMemory kills by package
                // name.
                mCoreService.killBackgroundProcesses(mAppProcessInfos.get(position).processName);
                recyclerAdapter.remove(position);
                updateMemoryCount();
            }

            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                                    boolean isCurrentlyActive) {
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    // Fades the row as it slides: a dX of -270 on a 1080-pixel-wide row gives 1 -
                    // 270/1080 = 0.75 alpha, and alpha reaches 0 at a full width.
                    float alpha = 1 - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
                    viewHolder.itemView.setAlpha(alpha);
                    viewHolder.itemView.setTranslationX(dX);
                }

            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);


        // 绑定服务
        Intent serviceIntent = new Intent(mContext, CoreService.class);
        // Binding is asynchronous, so the scan starts only later, when onServiceConnected runs.
        mContext.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        // 初始化数据
        mBoostView.initViews(recyclerAdapter, mContext, itemTouchHelper);

    }

    /**
     * Sums the memory and the count of checked items, for example checked items of 40 and 25 give
     * 65 and 2, then pushes both to the header and the badge.
     */
    void updateMemoryCount() {
        long maxMemory = 0;
        int count = 0;
        // 统计选中进程的数目和内存
        for (AppProcessInfo info : mAppProcessInfos) {
            if (info.checked) {
                count++;
                maxMemory = maxMemory + info.memory;
            }
        }

        mBoostView.updateTitle(mContext, maxMemory);
        mBoostView.updateBadge(count);
    }


    /**
     * Pairs with the bind in initViews; onRefresh unbinds and rebinds through the same connection
     * in between.
     */
    @Override
    public void onDestroy() {
        // 解绑服务
        mContext.unbindService(mServiceConnection);
    }


    // ==================================Presenter接口方法实现=====================

    @Override
    public void attachView(cp.cleaner.newcooler.mvp.View view) {
        // 这里为了将view传入presenter中方便调用view的方法
        mBoostView = (BoostView) view;
    }


    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    //    =================================进程查找服务的实现方法================================

    // 开始扫描进程
    @Override
    public void onScanStarted(Context context) {
        // 不能下拉刷新
        mBoostView.enableSwipeRefreshLayout(false);
        // 更新顶部页面
        mBoostView.onScanStarted(context);
        // 刷新加载
        mBoostView.startRefresh();
    }

    // 扫描完一个进程
    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long memory, String appName) {
        mBoostView.onScanProgressUpdated(context, current, max, memory, appName);
    }

    // 扫描整个进程完毕
    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> processList) {
        // Refills the list instance the adapter was built with instead of assigning a new list.
        mAppProcessInfos.clear();
        mAppProcessInfos.addAll(processList);
        // 更新列表
        recyclerAdapter.notifyDataSetChanged();
        // 停止刷新
        mBoostView.stopRefresh();
        mBoostView.onScanCompleted();
        // 设置可以刷新
        mBoostView.enableSwipeRefreshLayout(true);
    }

    // 点击加速按钮
    public void cleanMemory() {
        // View层触发Presenter层Model操作
        long memory = 0;
        // Walks from the end, so that if removal shrinks the list, the indices not yet visited
        // stay valid.
        for (int i = mAppProcessInfos.size() - 1; i >= 0; i--) {
            long memoryItem = mAppProcessInfos.get(i).memory;
            // 对选中的进行内存清理
            if (mAppProcessInfos.get(i).checked) {
                memory += memoryItem;
                // Kills by the item's package name, whereas a swipe passes the process name.
                mCoreService.killBackgroundProcessesPak(mAppProcessInfos.get(i).packName);
                recyclerAdapter.remove(mAppProcessInfos.get(i));
            }

        }
        // The badge and title are reset to zero before the view records the freed total and leaves
        // the screen.
        mBoostView.updateBadge(0);
        // 调转页面在此过程中更新title
        mBoostView.updateTitle(mContext, 0);
        mBoostView.initAnimationEnd(memory);
    }

    @Override
    public void onCleanStarted(Context context) {

    }

    @Override
    public void onCleanCompleted(Context context, long cacheSize) {

    }

    /**
     * Unbinds and binds again on the same connection; the new connection reaches
     * onServiceConnected, which starts a fresh scan.
     */
    @Override
    public void onRefresh() {
        // 解绑，再绑定
        mContext.unbindService(mServiceConnection);
        Intent serviceIntent = new Intent(mContext, CoreService.class);
        mContext.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }
}
