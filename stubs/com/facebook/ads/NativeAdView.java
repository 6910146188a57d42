/* Stand-in for the Facebook Audience Network SDK (a remote ad service, not rebuilt here): written
 * for this project from its callers. There is no ad network, so nothing ever loads. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Lays a loaded native ad out in the network's own template. */
public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(context);
        headline.setText(nativeAd.getAdHeadline());
        layout.addView(headline);
        TextView body = new TextView(context);
        body.setText(nativeAd.getAdBodyText());
        layout.addView(body);
        return layout;
    }
}
