/*
 * Callback run when a shown interstitial from either network closes.
 */
package cp.cleaner.newcooler.ads;

public interface PopupListener {
    void onClose(Object tempObject);
}
