/*
 * Callbacks a cooler presenter uses to report scan start, progress with counts, size and message,
 * and completion, plus title, badge and snackbar updates.
 */
package cp.cleaner.newcooler.ui.activity.cooler;

import android.content.Context;

import cp.cleaner.newcooler.mvp.View;

public interface CoolerView extends View {
    void onScanCompleted();

    void onScanProgressUpdated(Context context, int current, int total, long size, String message);

    void onScanStarted(Context context);

    void showSnackBar(String message);

    void updateBadge(int count);

    void updateTitle(Context context, long size);
}
