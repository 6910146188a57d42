/*
 * Callbacks through which the presenter drives the cleaner screen: scan path text, running total
 * and unit, checked total, cleaner button and swipe-refresh state, and list setup.
 */
package cp.cleaner.newcooler.ui.activity.cleaner;

import cp.cleaner.newcooler.adapter.JunkTypeAdapter;
import cp.cleaner.newcooler.mvp.View;

public interface CleanerView extends View {


    void enableCleanerButton(boolean enable);

    void updateTextViewScan(String scan);

    void updateTextViewSize(String size);

    void updateTextViewTotal(String total);

    void startRefresh();

    void stopRefresh();

    void updateTotal(String total);

    void enableSwipeRefreshLayout(boolean enable);

    void initRecyclerView(JunkTypeAdapter junkTypeAdapter);
}
