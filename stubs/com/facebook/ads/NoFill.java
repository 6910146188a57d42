/* Stand-in for the Facebook Audience Network SDK (a remote ad service, not rebuilt here): written
 * for this project from its callers. There is no ad network, so nothing ever loads. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * How every load of the stand-in ends: the request is logged with its placement id and, with no
 * network to ask, answered asynchronously on the main thread with {@link AdError#NO_FILL}.
 */
final class NoFill {
    static final String TAG = "FBAudienceNetwork";

    private NoFill() {
    }

    static void answer(final Ad ad, final String format, final AdListener listener) {
        Log.i(TAG, format + " ad request for " + ad.getPlacementId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, format + " ad for " + ad.getPlacementId() + ": " + AdError.NO_FILL.getErrorMessage());
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
