package cp.cleaner.newcooler.service;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cp.cleaner.newcooler.model.AppProcessInfo;
import cp.cleaner.newcooler.tools.DataHelper;
import cp.cleaner.newcooler.tools.MemoryUtils;
import cp.cleaner.newcooler.tools.UStats;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bound service that finds the apps in use and kills them. Scans and cleans run on an io()
 * thread; every listener callback arrives on the main thread, and goes to whichever listener is
 * set when it arrives.
 */
public class CoreService extends Service {

    private final ProcessServiceBinder mBinder = new ProcessServiceBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnProcessActionListener mOnActionListener;
    private MemoryUtils mMemoryUtils;
    private ActivityManager mActivityManager;

    public class ProcessServiceBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    public interface OnProcessActionListener {
        void onScanStarted(Context context);

        void onScanProgressUpdated(Context context, int current, int max, long memory, String processName);

        void onScanCompleted(Context context, List<AppProcessInfo> processes);

        void onCleanStarted(Context context);

        void onCleanCompleted(Context context, long cacheSize);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMemoryUtils = new MemoryUtils(this);
        mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public void setOnActionListener(OnProcessActionListener listener) {
        mOnActionListener = listener;
    }

    /**
     * Lists the apps in use, one row per package, this app left out: from usage stats on Android
     * 7 and up (running processes only show this app there), from the running processes below.
     * Rows come from DataHelper, so they start checked and their memory is the APK size. Each
     * progress update carries the memory of the rows found so far.
     */
    public void scanRunProcess() {
        post(new Callback() {
            @Override
            public void run(OnProcessActionListener listener) {
                listener.onScanStarted(CoreService.this);
            }
        });
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                Map<String, String> packages = findPackagesInUse();
                final List<AppProcessInfo> list = new ArrayList<>();
                final int max = packages.size();
                int current = 0;
                long total = 0;
                for (Map.Entry<String, String> entry : packages.entrySet()) {
                    final AppProcessInfo info = DataHelper.getAppByPackageName(CoreService.this, entry.getKey());
                    info.setProcessName(entry.getValue());
                    list.add(info);
                    total += info.memory;
                    final int done = ++current;
                    final long found = total;
                    post(new Callback() {
                        @Override
                        public void run(OnProcessActionListener listener) {
                            // memory is the total found so far: every row starts checked, so the
                            // last update leaves the screen's header at the selected total.
                            listener.onScanProgressUpdated(CoreService.this, done, max, found, info.appName);
                        }
                    });
                }
                post(new Callback() {
                    @Override
                    public void run(OnProcessActionListener listener) {
                        listener.onScanCompleted(CoreService.this, list);
                    }
                });
            }
        });
    }

    /**
     * Package name to process name, in the order found, for installed packages other than this
     * app.
     */
    private Map<String, String> findPackagesInUse() {
        Map<String, String> packages = new LinkedHashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            List<UsageStats> stats = UStats.getUsageStatsList(this);
            if (stats != null) {
                for (UsageStats usageStats : stats) {
                    addIfOther(packages, usageStats.getPackageName(), usageStats.getPackageName());
                }
            }
        } else {
            List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    String packName = process.pkgList != null && process.pkgList.length > 0
                            ? process.pkgList[0] : process.processName;
                    addIfOther(packages, packName, process.processName);
                }
            }
        }
        return packages;
    }

    private void addIfOther(Map<String, String> packages, String packName, String processName) {
        if (packName == null || packName.equals(getPackageName()) || packages.containsKey(packName))
            return;
        try {
            // Usage stats also name packages that have since been removed.
            getPackageManager().getApplicationInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        packages.put(packName, processName);
    }

    /**
     * Kills the packages running in the process with this name; a name no running process has
     * is taken as a package name, less any ":suffix".
     */
    public void killBackgroundProcesses(String processName) {
        if (processName == null)
            return;
        boolean found = false;
        List<ActivityManager.RunningAppProcessInfo> processes = mActivityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (processName.equals(process.processName) && process.pkgList != null) {
                    for (String packName : process.pkgList) {
                        mMemoryUtils.killBackgroundProcesses(packName);
                        found = true;
                    }
                }
            }
        }
        if (!found) {
            int colon = processName.indexOf(':');
            mMemoryUtils.killBackgroundProcesses(colon < 0 ? processName : processName.substring(0, colon));
        }
    }

    public void killBackgroundProcessesPak(String packName) {
        mMemoryUtils.killBackgroundProcesses(packName);
    }

    /**
     * Kills every package in the list and reports the sum of their memory as freed.
     */
    public void cleanAllProcess(final List<AppProcessInfo> list) {
        post(new Callback() {
            @Override
            public void run(OnProcessActionListener listener) {
                listener.onCleanStarted(CoreService.this);
            }
        });
        // Copied: the caller may change its list while the kill runs.
        final List<AppProcessInfo> processes = new ArrayList<>(list);
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                long freed = 0;
                for (AppProcessInfo info : processes) {
                    freed += info.memory;
                }
                mMemoryUtils.killProcesses(processes);
                final long cacheSize = freed;
                post(new Callback() {
                    @Override
                    public void run(OnProcessActionListener listener) {
                        listener.onCleanCompleted(CoreService.this, cacheSize);
                    }
                });
            }
        });
    }

    private interface Callback {
        void run(OnProcessActionListener listener);
    }

    private void post(final Callback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                OnProcessActionListener listener = mOnActionListener;
                if (listener != null)
                    callback.run(listener);
            }
        });
    }
}
