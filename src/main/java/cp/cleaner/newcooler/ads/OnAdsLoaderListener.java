package cp.cleaner.newcooler.ads;

/**
 * Told when a native ad helper found no ad for its frame; the error is the SDK's code.
 */
public interface OnAdsLoaderListener {
    void onLoadAdFailed(int loadAdError);
}
