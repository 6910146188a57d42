/* Stand-in for the Google Mobile Ads SDK (a remote ad service, not rebuilt here): written for this
 * project from its callers. There is no ad network, so nothing ever loads. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * How every load of the stand-in ends: the request is logged with its ad unit id and, with no
 * network to ask, answered asynchronously on the main thread with
 * {@link AdRequest#ERROR_CODE_NO_FILL}.
 */
final class NoFill {
    static final String TAG = "Ads";

    private NoFill() {
    }

    static void answer(final String adUnitId, final String format, final AdListener listener) {
        Log.i(TAG, format + " ad request for " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, format + " ad for " + adUnitId + ": no fill");
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
