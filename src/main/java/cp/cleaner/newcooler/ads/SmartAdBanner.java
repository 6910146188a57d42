/*
 * Frame that ad subclasses fill, with an optional listener told by id whether the banner loaded or
 * failed; the notify methods do nothing while no listener is set.
 */
package cp.cleaner.newcooler.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view holding a banner ad; the listener hears whether one was shown.
 */
public class SmartAdBanner extends FrameLayout {

    /**
     * The id is whatever the caller passed to the load, so one listener can tell several banners
     * apart.
     */
    public interface OnSmartAdBannerListener {
        void onSmartAdBannerDone(int id);

        void onSmartAdBannerFail(int id);
    }

    protected OnSmartAdBannerListener onSmartAdBannerListener;

    public SmartAdBanner(Context context) {
        super(context);
    }

    public void setOnSmartAdBannerListener(OnSmartAdBannerListener listener) {
        this.onSmartAdBannerListener = listener;
    }

    protected void notifyDone(int id) {
        if (onSmartAdBannerListener != null) onSmartAdBannerListener.onSmartAdBannerDone(id);
    }

    protected void notifyFail(int id) {
        if (onSmartAdBannerListener != null) onSmartAdBannerListener.onSmartAdBannerFail(id);
    }
}
