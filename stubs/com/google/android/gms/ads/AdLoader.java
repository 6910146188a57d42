/* Stand-in for the Google Mobile Ads SDK (a remote ad service, not rebuilt here): written for this
 * project from its callers. There is no ad network, so nothing ever loads. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.ArrayList;
import java.util.List;

/** Requests native ads of the formats it was built for; a loaded one goes to that format's listener. */
public class AdLoader {
    private final String adUnitId;
    private final String formats;
    private final AdListener adListener;

    private AdLoader(String adUnitId, String formats, AdListener adListener) {
        this.adUnitId = adUnitId;
        this.formats = formats;
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        NoFill.answer(adUnitId, "native " + formats, adListener);
    }

    public static class Builder {
        private final String adUnitId;
        private final List<String> formats = new ArrayList<>();
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            formats.add("app_install");
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            formats.add("content");
            return this;
        }

        public Builder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, formats.toString(), adListener);
        }
    }
}
