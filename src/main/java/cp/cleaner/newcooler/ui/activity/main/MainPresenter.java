/*
 * Presenter for the home screen that computes RAM and storage usage plus CPU temperature and hands
 * them to the attached MainView as display strings. attachView must come before onCreate, which
 * sets up the view's toolbar and drawer and then registers with the default EventBus; onDestroy
 * unregisters. Each onResume recomputes all figures, and a theme-change event asks the view to
 * recreate itself.
 */
package cp.cleaner.newcooler.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cp.cleaner.newcooler.injector.scope.ActivityScope;
import cp.cleaner.newcooler.model.SDCardInfo;
import cp.cleaner.newcooler.mvp.Presenter;
import cp.cleaner.newcooler.mvp.View;
import cp.cleaner.newcooler.tools.CpuInfoManager;
import cp.cleaner.newcooler.tools.MemoryUtils;
import cp.cleaner.newcooler.tools.PreferenceUtils;
import cp.cleaner.newcooler.tools.StorageUtil;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainPresenter implements Presenter {
    ArrayList<Fragment> items;
    MainView mMainView;
    final Context mContext;
    private PreferenceUtils mPreferenceUtils;

    /**
     * Event carried over EventBus with one of the two type constants and an optional payload; Type
     * marks int values meant to hold those constants.
     */
    public static class NotifyEvent<T> {
        public static final int CHANGE_ITEM_LAYOUT = 1;
        public static final int CHANGE_THEME = 0;
        private T data;
        private int type;

        public @interface Type {
        }

        @Type
        public int getType() {
            return this.type;
        }

        public void setType(@Type int type) {
            this.type = type;
        }

        public T getData() {
            return this.data;
        }

        public void setData(T data) {
            this.data = data;
        }
    }

    @Inject
    public MainPresenter(@ActivityScope Context mContext, PreferenceUtils mPreferenceUtils) {
        this.mContext = mContext;
        this.mPreferenceUtils = mPreferenceUtils;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.mMainView.initToolbar();
        this.mMainView.initDrawerView();
        EventBus.getDefault().register(this);
    }

    /**
     * Receives NotifyEvent posts from the default bus only while registered, between onCreate and
     * onDestroy.
     */
    @Subscribe
    public void onEventMainThread(NotifyEvent event) {
        // CHANGE_ITEM_LAYOUT events are ignored.
        if (event.getType() == NotifyEvent.CHANGE_THEME) {
            this.mMainView.reCreate();
        }
    }

    public void attachView(View view) {
        this.mMainView = (MainView) view;
    }

    public void onStart() {
    }

    public void onResume() {
        refreshView();
    }

    private void refreshView() {
        long availMemory = MemoryUtils.getAvailMemory(this.mContext);
        long allMemory = MemoryUtils.getTotalMemory(this.mContext);
        long usedMemory = allMemory - availMemory;
        // Used memory as a percentage of total: 4096 total and 1024 available give 3072 used and
        // 75.0, passed on as 75.
        double ramRatio = (double) usedMemory / allMemory * 100.0;
        SDCardInfo rootStorage = StorageUtil.getRootSpaceInfo();
        SDCardInfo systemStorage = StorageUtil.getSystemSpaceInfo(this.mContext);
        long freeStorage;
        long totalStorage;
        // When root space info exists it is added to the system partition; otherwise only the
        // system partition counts. For example root 10 free of 20 and system 5 free of 40 give 15
        // free of 60, so 45 used.
        if (rootStorage != null) {
            freeStorage = rootStorage.free + systemStorage.free;
            totalStorage = rootStorage.total + systemStorage.total;
        } else {
            freeStorage = systemStorage.free;
            totalStorage = systemStorage.total;
        }
        long usedStorage = totalStorage - freeStorage;
        // The int cast truncates, so 74.9 becomes 74; percentages go to the view as bare numbers
        // without a percent sign.
        String rom = "" + ((int) ((double) usedStorage / totalStorage * 100.0));
        String romDetail = StorageUtil.convertStorage(usedStorage) + " Used / " + StorageUtil.convertStorage(totalStorage) + " Total";
        String ramDetail = StorageUtil.convertStorage(usedMemory) + " Used / " + StorageUtil.convertStorage(allMemory) + " Total";
        String ram = "" + ((int) ramRatio);
        int temp = CpuInfoManager.getCpuTemp();
        this.mMainView.showRamAndStorage(ram, ramDetail, rom, romDetail, temp);
    }

    public void startActivity(Class cls) {
        this.mContext.startActivity(new Intent(this.mContext, cls));
    }

    public void onNavigationItemSelected(int id) {
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    public void onPause() {
    }

    public void onStop() {
    }
}
