/*
 * Receives banner ad events forwarded by AdViewListener, with a load failure reported as a message
 * string.
 */
package ui.ads;

public interface AdCallback {
    void onError(String error);
    void onAdClicked();
    void onAdClosed();
    void onAdImpression();
    void onAdLoaded();
    void onAdOpened();
}
