/*
 * Contract that MainPresenter drives: setup hooks called from its onCreate, reCreate for
 * theme-change events, and showRamAndStorage for the refreshed figures.
 */
package cp.cleaner.newcooler.ui.activity.main;

import android.support.v4.app.Fragment;

import cp.cleaner.newcooler.mvp.View;

import java.util.ArrayList;

public interface MainView extends View {
    void initDrawerView();

    void initToolbar();

    void initViewPager(ArrayList<Fragment> fragments);

    void reCreate();

    void showRamAndStorage(String ramPercent, String ramDetail, String romPercent, String romDetail, int temp);

    void showSnackbar();
}
