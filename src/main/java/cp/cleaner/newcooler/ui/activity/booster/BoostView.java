/*
 * Methods a boost screen implements so it can be driven from outside: setting up the process list
 * and swipe helper, reporting scan start, progress and end, updating the badge and title,
 * controlling pull-to-refresh and showing messages and a dialog.
 */
package cp.cleaner.newcooler.ui.activity.booster;

import android.content.Context;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.RelativeLayout;

import cp.cleaner.newcooler.adapter.ProcessListAdapter;
import cp.cleaner.newcooler.mvp.View;

/**
 * Screen contract for the phone boost. BoostPresenter casts its attached view to this type.
 */
public interface BoostView extends View {

    void initViews(ProcessListAdapter recyclerAdapter, Context context, ItemTouchHelper helper);

    void onScanStarted(Context context);

    void onScanProgressUpdated(Context context, int current, int max, long memory, String appName);

    void onScanCompleted();

    void updateBadge(int count);

    void updateTitle(Context context, long memory);

    void startRefresh();

    void stopRefresh();

    boolean isRefreshing();

    void enableSwipeRefreshLayout(boolean enable);

    void showSnackBar(String message);

    /**
     * Returns the RelativeLayout it built from the given strings, so the caller can keep working
     * with it.
     */
    RelativeLayout setDialogValues(String[] s);

    void initAnimationEnd(long memory);
}
