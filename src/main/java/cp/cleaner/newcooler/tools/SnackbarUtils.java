/*
 * Shows a short Snackbar, with or without an action button, either on a given view or on an
 * activity's window decor view. The Activity overloads look up the decor view and delegate to the
 * View overloads, so both paths share the same behaviour.
 */
package cp.cleaner.newcooler.tools;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtils {
    public static final int DURATION = 0;

    public static void show(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void show(Activity activity, String message) {
        View decorView = activity.getWindow().getDecorView();
        show(decorView, message);
    }

    /**
     * The action button shows string_action, and the listener runs when it is tapped; the duration
     * is LENGTH_SHORT, as in show.
     */
    public static void showAction(View view, String string_snackbar, String string_action, View.OnClickListener act) {
        Snackbar.make(view, string_snackbar, Snackbar.LENGTH_SHORT)
                .setAction(string_action, act).show();
    }

    public static void showAction(Activity activity, String string_snackbar, String string_action, View.OnClickListener act) {
        View decorView = activity.getWindow().getDecorView();
        showAction(decorView, string_snackbar, string_action, act);
    }
}
