/*
 * Drives a process scan for CoolerView through CoreService. onCreate binds the service, and once
 * connected the presenter registers itself as the listener and starts the scan. Scan events are
 * passed to the view. On completion the presenter copies the process list and notifies the view,
 * which calls cleanMemory back. cleanMemory kills the processes marked checked, totals their
 * memory and sends a summary message to the view. attachView must come before onCreate so that the
 * callbacks have a view to report to.
 */
package cp.cleaner.newcooler.ui.activity.cooler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import cp.cleaner.newcooler.injector.scope.ActivityScope;
import cp.cleaner.newcooler.model.AppProcessInfo;
import cp.cleaner.newcooler.mvp.Presenter;
import cp.cleaner.newcooler.mvp.View;
import cp.cleaner.newcooler.service.CoreService;
import cp.cleaner.newcooler.tools.PreferenceUtils;
import cp.cleaner.newcooler.tools.TextFormater;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CoolerPresenter implements Presenter, CoreService.OnProcessActionListener {
    private final Context mContext;
    private CoolerView mCoolerView;
    /**
     * Holds the latest scan result; cleanMemory reads each entry's checked flag, memory and
     * processName.
     */
    private List<AppProcessInfo> mAppProcessInfos = new ArrayList<>();
    private PreferenceUtils mPreferenceUtils;
    @Inject
    public CoolerPresenter(@ActivityScope Context context, PreferenceUtils preferenceUtils) {

        mContext = context;
        mPreferenceUtils = preferenceUtils;
    }
    @Override
    public void attachView(View view) {
        // Any View that is not a CoolerView fails here with a ClassCastException.
        mCoolerView = (CoolerView) view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        initViews();
    }
    private void initViews() {
        // The scan only begins in onServiceConnected, so the view hears nothing until the binding
        // completes.
        mContext.bindService(new Intent(mContext, CoreService.class),
                mServiceConnection, Context.BIND_AUTO_CREATE);
    }
    private CoreService mCoreService;
    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mCoreService = ((CoreService.ProcessServiceBinder) service).getService();
            mCoreService.setOnActionListener(CoolerPresenter.this);
            mCoreService.scanRunProcess();
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            mCoreService.setOnActionListener(null);
            mCoreService = null;
        }
    };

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

    @Override
    public void onDestroy() {
        mContext.unbindService(mServiceConnection);
    }

    @Override
    public void onScanStarted(Context context) {
        mCoolerView.onScanStarted(context);
    }

    @Override
    public void onScanProgressUpdated(Context context, int current, int max, long memory, String processName) {
        mCoolerView.onScanProgressUpdated(context, current, max, memory, processName);
    }

    @Override
    public void onScanCompleted(Context context, List<AppProcessInfo> processes) {
        // Clearing first drops the previous scan's entries. The list is then filled entry by
        // entry, so it stays a separate list from the one the service passed in.
        mAppProcessInfos.clear();
        for (AppProcessInfo info : processes) {
            mAppProcessInfos.add(info);
        }
        mCoolerView.onScanCompleted();
    }

    public void cleanMemory() {
        long freeMemory = 0;
        long selectedProcess = 0;
        // Example: checked entries with memory 100 and 200 plus one unchecked entry give
        // selectedProcess 2 and freeMemory 300, and only those two processes are killed. An empty
        // list leaves both totals at 0 and keeps the default message.
        for (int i = mAppProcessInfos.size() - 1; i >= 0; i--) {
            long memory = mAppProcessInfos.get(i).memory;
            if (mAppProcessInfos.get(i).checked) {
                selectedProcess++;
                freeMemory += memory;
                mCoreService.killBackgroundProcesses(mAppProcessInfos.get(i).processName);
            }
        }

        // The badge and title are updated with zero whatever was freed; only the message depends
        // on the result.
        mCoolerView.updateBadge(0);
        mCoolerView.updateTitle(mContext, 0);
        String snackbar = "未选中要清理的进程";
            if (selectedProcess > 0) {
                snackbar = "共清理" + selectedProcess + "个进程,共占内存" +
                        TextFormater.dataSizeFormat(freeMemory)
                        + "内存";
            }
            mCoolerView.showSnackBar(snackbar);
    }

    @Override
    public void onCleanStarted(Context context) {

    }

    @Override
    public void onCleanCompleted(Context context, long cacheSize) {

    }
}
