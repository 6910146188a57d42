/*
 * Drives the junk-cleaning screen. It builds one group per entry in the junk_types string array,
 * then scans storage in a background AsyncTask that sorts found files into cache, APK, temp, log
 * and big-file groups, and pushes running and final totals to the attached CleanerView.
 * totalJunkSize is shared state: each scan resets it, scanner callbacks grow it, and checkbox
 * toggles raise or lower it afterwards. attachView has to run before onCreate, because initViews
 * uses mCleanerView straight away. cleaner() cleans the entries flagged isClear off the main
 * thread, then opens CleaningActivity with the byte count and finishes this activity.
 */
package cp.cleaner.newcooler.ui.activity.cleaner;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;

import cp.cleaner.newcooler.BaseActivity2;
import cp.cleaner.newcooler.R;
import cp.cleaner.newcooler.adapter.JunkTypeAdapter;
import cp.cleaner.newcooler.injector.scope.ActivityScope;
import cp.cleaner.newcooler.model.JumpParameter;
import cp.cleaner.newcooler.model.JunkInfo;
import cp.cleaner.newcooler.model.JunkType;
import cp.cleaner.newcooler.mvp.Presenter;
import cp.cleaner.newcooler.mvp.View;
import cp.cleaner.newcooler.tools.PreferenceUtils;
import cp.cleaner.newcooler.tools.SdcardScanner;
import cp.cleaner.newcooler.tools.StorageUtil;
import cp.cleaner.newcooler.ui.activity.CleaningActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CleanerPresenter implements Presenter,  SwipeRefreshLayout.OnRefreshListener {

    /**
     * Serves as the context for resources and drawables and as the target of runOnUiThread.
     * cleaner() casts it to BaseActivity2, so the injected activity has to be one.
     */
    final Activity mContext;

    private PreferenceUtils mPreferenceUtils;
    /**
     * Set only by attachView. Every view call in this class goes through it.
     */
    CleanerView mCleanerView;

    private JunkTypeAdapter junkTypeAdapter;
    /**
     * Shared with the adapter. Positions 0 to 5 must line up with both the icon switch in
     * initJunkTypes and the setJunkInfoList indices in doInBackground.
     */
    private List<JunkType> mJunkTypeList = new ArrayList<>();
    /**
     * Byte total shown to the user. onPreExecute resets it, the scanner callbacks add each file's
     * size, and the checkbox listeners add or subtract on top of that.
     */
    long totalJunkSize = 0;

    /**
     * Constructor used by Dagger through CleanerPresenter_Factory.
     */
    @Inject
    public CleanerPresenter(@ActivityScope Activity context, PreferenceUtils preferenceUtils) {
        mContext = context;
        mPreferenceUtils = preferenceUtils;

    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Builds the adapter and immediately starts the first scan.
        initViews();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void attachView(View v) {
        // Throws ClassCastException if the view does not implement CleanerView.
        mCleanerView = (CleanerView) v;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {

    }

    private void initViews() {

        // The groups must exist before the adapter receives mJunkTypeList.
        initJunkTypes();
        junkTypeAdapter = new JunkTypeAdapter(mContext, mJunkTypeList, new JunkTypeAdapter.CheckboxListener() {

            // Checking a group adds its size to the total and unchecking subtracts it. For
            // example, a 10 MB total minus an unchecked 3 MB group leaves 7 MB.
            @Override
            public void onGroupCheckbox(boolean isCheck, Object object) {
                JunkType junkType = (JunkType) object;
                if (isCheck) {
                    totalJunkSize += junkType.getSize();
                } else {
                    totalJunkSize = totalJunkSize - junkType.getSize();
                }
                // convertStorage yields one display string, which onPostExecute splits into number
                // and unit at a space.
                mCleanerView.updateTotal(StorageUtil.convertStorage(totalJunkSize));
            }

            // Same arithmetic as the group checkbox, using one file's size instead of a group's.
            @Override
            public void onChildCheckbox(boolean isCheck, Object object) {
                JunkInfo junkInfo = (JunkInfo) object;
                if (isCheck) {
                    totalJunkSize += junkInfo.getFileSize();
                } else {
                    totalJunkSize = totalJunkSize - junkInfo.getFileSize();
                }
                mCleanerView.updateTotal(StorageUtil.convertStorage(totalJunkSize));
            }
        }) ;
        // The view must show the adapter before the scan starts calling notifyDataSetChanged on
        // it.
        mCleanerView.initRecyclerView(junkTypeAdapter);
        new TaskScan().execute();
    }

    private void initJunkTypes() {
        String[] junkTypes = mContext.getResources().getStringArray(R.array.junk_types);

        // Maps each array position to an icon. Positions 0 to 5 get category icons and any later
        // position gets the launcher icon; for example, a seventh name (index 6) falls to the
        // default case.
        int junk_icon = 0;
        for (String junkType : junkTypes) {
            JunkType junkTypeOb = new JunkType(junkType, new ArrayList<>());

            switch(junk_icon) {
                case 0 :
                    junkTypeOb.setIconId(R.drawable.ic_junkfile_running);
                    break;
                case 1 :
                    junkTypeOb.setIconId(R.drawable.ic_junkfile_cache);
                    break;
                case 2 :
                    junkTypeOb.setIconId(R.drawable.ic_junkfile_apk);
                    break;
                case 3 :
                    junkTypeOb.setIconId(R.drawable.ic_junkfile_tmp);
                    break;
                case 4 :
                    junkTypeOb.setIconId(R.drawable.ic_junkfile_log);
                    break;
                case 5 :
                    junkTypeOb.setIconId(R.drawable.ic_junkfile_bigfile);
                    break;
                default:
                    junkTypeOb.setIconId(R.mipmap.ic_launcher);
                    break;
            }
            ++junk_icon;
            // Groups start at size 0. The group checkbox adds whatever size the group holds at the
            // moment it is toggled.
            junkTypeOb.setSize(0);
            mJunkTypeList.add(junkTypeOb);
        }


    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs a fresh scan. onPreExecute disables the swipe layout until
        // onPostExecute re-enables it.
        new TaskScan().execute();
    }

    public void cleaner() {
        // Disabled so a second tap cannot start another pass. The button is not re-enabled here,
        // because success ends the activity.
        mCleanerView.enableCleanerButton(false);
        // Runs on a new thread. It walks every group and, for each JunkInfo with isClear set, adds
        // its size before calling clean. For example, two flagged files of 2 MB and 5 MB emit 7 MB
        // worth of bytes, which the main-thread subscriber passes as "memory" when jumping to
        // CleaningActivity.
        Observable.fromCallable(() -> {
            long total = 0;
            for (JunkType junkType : mJunkTypeList) {
                List<JunkInfo> infoList = junkType.getJunkInfoList();
                for (JunkInfo info : infoList) {
                    if (info.isClear) {
                        total += info.getFileSize();
                        info.clean(mContext);
                    }
                }
            }
            return total;
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long memory) -> {
                    ((BaseActivity2) CleanerPresenter.this.mContext).jump(CleaningActivity.class,
                            new JumpParameter()
                                    .put("fromActivity", CleanerActivity.class.getName())
                            .put("memory", memory));
                    ((BaseActivity2)CleanerPresenter.this.mContext).finish();
                });
    }

    /**
     * onPreExecute runs on the UI thread and resets state. doInBackground calls the scanner and
     * then hands the five category lists to the adapter. onPostExecute shows the final totals and
     * re-enables the controls.
     */
    class TaskScan extends AsyncTask<Void, Integer, ArrayList<JunkInfo>> {

        private int mAppCount;

        private TaskScan() {
            mAppCount = 0;
        }

        @Override
        protected void onPreExecute() {
            // Disabling the swipe layout keeps a refresh from launching an overlapping scan while
            // this one runs.
            mCleanerView.enableSwipeRefreshLayout(false);
            junkTypeAdapter.startScan();
            junkTypeAdapter.notifyDataSetChanged();
            // Without this reset, a refresh would add the new scan's sizes on top of the old
            // total.
            totalJunkSize = 0;
        }

        @Override
        protected ArrayList<JunkInfo> doInBackground(Void... params) {
            final ArrayList<JunkInfo> junkInfos = new ArrayList<>();
            // Group 0 receives this list, which is also returned as the task result. The scan
            // callbacks never add to it.
            junkTypeAdapter.setJunkInfoList(0, junkInfos);

            final ArrayList<JunkInfo> caches = new ArrayList<>();
            final ArrayList<JunkInfo> unusedApkFiles = new ArrayList<>();
            final ArrayList<JunkInfo> tempFiles = new ArrayList<>();
            final ArrayList<JunkInfo> logFiles = new ArrayList<>();
            final ArrayList<JunkInfo> bigFiles = new ArrayList<>();

            // Each callback wraps a file in a JunkInfo, appends it to its category list and adds
            // its size to totalJunkSize. View updates are posted through runOnUiThread rather than
            // called directly.
            SdcardScanner.getInstance().scan(new SdcardScanner.OnSdcardScan() {

                @Override
                public void onScan(File file) {
                    // Shows the path currently being scanned, prefixed with the av_text_scanning
                    // string.
                    mContext.runOnUiThread(() -> mCleanerView.updateTextViewScan(mContext.getString(R.string.av_text_scanning) + file.getAbsolutePath()));
                }

                @Override
                public void cacheFile(File cache) {
                    JunkInfo junkInfo = new JunkInfo();
                    junkInfo.setName(cache.getName());
                    Drawable icon = ContextCompat.getDrawable(mContext, R.drawable.ic_menu_gallery);
                    junkInfo.setIcon(icon);
                    // getSizeOf is called twice per file: once for the entry and once for the
                    // running total below.
                    junkInfo.setFileSize(SdcardScanner.getSizeOf(cache));
                    junkInfo.setPath(cache.getAbsolutePath());
                    caches.add(junkInfo);

                    totalJunkSize = totalJunkSize + SdcardScanner.getSizeOf(cache);

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Converts bytes to MB and switches to GB above 1024 MB. For example,
                            // 3,221,225,472 bytes is 3072 MB, which becomes 3 shown with the unit
                            // "GB".
                            float value = (float) totalJunkSize / (1024L * 1024L);
                            if (value > 1024) {
                                value = value / 1024;
                                mCleanerView.updateTextViewSize("GB");
                            } else {
                                mCleanerView.updateTextViewSize("MB");
                            }

                            // "#.##" keeps at most two decimals, so 1.5 displays as "1.5" and 2.0
                            // as "2".
                            DecimalFormat decimalFormat = new DecimalFormat("#.##");
                            decimalFormat.setDecimalSeparatorAlwaysShown(false);
                            mCleanerView.updateTextViewTotal(decimalFormat.format(value));

                        }
                    });

                }

                @Override
                public void unusedAPKFile(File apk) {
                    JunkInfo junkInfo = new JunkInfo();
                    junkInfo.setName(apk.getName());
                    Drawable icon = ContextCompat.getDrawable(mContext, R.drawable.ic_menu_gallery);
                    junkInfo.setIcon(icon);
                    junkInfo.setFileSize(SdcardScanner.getSizeOf(apk));
                    junkInfo.setPath(apk.getAbsolutePath());
                    unusedApkFiles.add(junkInfo);

                    totalJunkSize = totalJunkSize + SdcardScanner.getSizeOf(apk);

                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Same MB/GB formatting as in cacheFile.
                            float value = (float) totalJunkSize / (1024L * 1024L);
                            if (value > 1024) {
                                value = value / 1024;
                                mCleanerView.updateTextViewSize("GB");
                            } else {
                                mCleanerView.updateTextViewSize("MB");
                            }

                            DecimalFormat decimalFormat = new DecimalFormat("#.##");
                            decimalFormat.setDecimalSeparatorAlwaysShown(false);
                            mCleanerView.updateTextViewTotal(decimalFormat.format(value));

                        }
                    });

                }

                @Override
                public void bigFile(File big) {
                    JunkInfo junkInfo = new JunkInfo();
                    junkInfo.setName(big.getName());
                    Drawable icon = ContextCompat.getDrawable(mContext, R.drawable.ic_menu_gallery);
                    junkInfo.setIcon(icon);
                    junkInfo.setFileSize(SdcardScanner.getSizeOf(big));
                    junkInfo.setPath(big.getAbsolutePath());
                    bigFiles.add(junkInfo);

                    // Unlike the other callbacks, this posts no live update. A big file's size
                    // first appears at the next update from another callback, or in onPostExecute.
                    totalJunkSize = totalJunkSize + SdcardScanner.getSizeOf(big);
                }

                @Override
                public void tempFile(File tmp) {
                    JunkInfo junkInfo = new JunkInfo();
                    junkInfo.setName(tmp.getName());
                    Drawable icon = ContextCompat.getDrawable(mContext, R.drawable.ic_menu_gallery);
                    junkInfo.setIcon(icon);
                    junkInfo.setFileSize(SdcardScanner.getSizeOf(tmp));
                    junkInfo.setPath(tmp.getAbsolutePath());
                    tempFiles.add(junkInfo);

                    totalJunkSize = totalJunkSize + SdcardScanner.getSizeOf(tmp);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Same MB/GB formatting as in cacheFile.
                            float value = (float) totalJunkSize / (1024L * 1024L);
                            if (value > 1024) {
                                value = value / 1024;
                                mCleanerView.updateTextViewSize("GB");
                            } else {
                                mCleanerView.updateTextViewSize("MB");
                            }

                            DecimalFormat decimalFormat = new DecimalFormat("#.##");
                            decimalFormat.setDecimalSeparatorAlwaysShown(false);
                            mCleanerView.updateTextViewTotal(decimalFormat.format(value));

                        }
                    });

                }

                @Override
                public void logFile(File log) {
                    JunkInfo junkInfo = new JunkInfo();
                    junkInfo.setName(log.getName());
                    Drawable icon = ContextCompat.getDrawable(mContext, R.drawable.ic_menu_gallery);
                    junkInfo.setIcon(icon);
                    junkInfo.setFileSize(SdcardScanner.getSizeOf(log));
                    junkInfo.setPath(log.getAbsolutePath());
                    logFiles.add(junkInfo);

                    totalJunkSize = totalJunkSize + SdcardScanner.getSizeOf(log);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Same MB/GB formatting as in cacheFile.
                            float value = (float) totalJunkSize / (1024L * 1024L);
                            if (value > 1024) {
                                value = value / 1024;
                                mCleanerView.updateTextViewSize("GB");
                            } else {
                                mCleanerView.updateTextViewSize("MB");
                            }

                            DecimalFormat decimalFormat = new DecimalFormat("#.##");
                            decimalFormat.setDecimalSeparatorAlwaysShown(false);
                            mCleanerView.updateTextViewTotal(decimalFormat.format(value));

                        }
                    });

                }
            });

            // Indices 1 to 5 correspond to cache, APK, temp, log and big files, matching the icon
            // order set in initJunkTypes.
            junkTypeAdapter.setJunkInfoList(1, caches);
            junkTypeAdapter.setJunkInfoList(2, unusedApkFiles);
            junkTypeAdapter.setJunkInfoList(3, tempFiles);
            junkTypeAdapter.setJunkInfoList(4, logFiles);
            junkTypeAdapter.setJunkInfoList(5, bigFiles);

            return junkInfos;
        }


        @Override
        protected void onPostExecute(ArrayList<JunkInfo> result) {
            // Ends the adapter's scanning state and redraws the groups with their new lists.
            junkTypeAdapter.stopScan();
            junkTypeAdapter.notifyDataSetChanged();
            // Clears the scanning-path line.
            mCleanerView.updateTextViewScan("");
            // Expects a number and a unit separated by a space, so a value such as "1.5 GB" splits
            // into "1.5" and "GB". Without the space, total[1] would not exist.
            String[] total = StorageUtil.convertStorage(totalJunkSize).split(" ");
            mCleanerView.updateTextViewTotal(total[0]);
            mCleanerView.updateTextViewSize(total[1]);
            mCleanerView.enableCleanerButton(true);
            // Starts the checkbox-driven total from the full scanned amount.
            mCleanerView.updateTotal(StorageUtil.convertStorage(totalJunkSize));
            // Re-enables pull-to-refresh so another scan can start.
            mCleanerView.enableSwipeRefreshLayout(true);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

}
