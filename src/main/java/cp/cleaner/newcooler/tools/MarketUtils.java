package cp.cleaner.newcooler.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the store.
 */
public class MarketUtils {

    /**
     * Opens the store app on the package's page; where no store app answers, the same page on the
     * web.
     */
    public static void openMarket(Context context, String packageName) {
        try {
            context.startActivity(viewIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException noStore) {
            try {
                context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=" + packageName));
            } catch (ActivityNotFoundException noBrowser) {
                // Nothing on the device can show the page.
            }
        }
    }

    private static Intent viewIntent(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The context may be the application, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
