package ads.manager.lib.core.callback;

/**
 * Callbacks of one ad's life; {@link Adapter} does nothing on each, so callers override only what
 * they need.
 */
public interface AdCallbacks {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String message);

    /**
     * The shown ad is passed as a plain Object, so its type is left to the receiver.
     */
    void onAdShown(Object ad);

    void onAdClosed();

    class Adapter implements AdCallbacks {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode, String message) {
        }

        public void onAdShown(Object ad) {
        }

        public void onAdClosed() {
        }
    }
}
