package ads.manager;

/**
 * The app's ad callbacks. The SDK's names reach the app's own names: closed, opened and a failed
 * load with its message are passed on to {@link #onAdClose()}, {@link #onAdOpen()} and
 * {@link #onAdError(int, String)}.
 */
public class AdListener extends com.google.android.gms.ads.AdListener {

    /**
     * Each SDK callback is forwarded to its app-named counterpart.
     */
    @Override
    public void onAdClosed() {
        onAdClose();
    }

    @Override
    public void onAdOpened() {
        onAdOpen();
    }

    public void onAdFailedToLoad(int errorCode, String message) {
        onAdError(errorCode, message);
    }

    /**
     * The app-facing hooks are empty, so subclasses override only those they need.
     */
    public void onAdClose() {
    }

    public void onAdOpen() {
    }

    public void onAdExpand() {
    }

    public void onAdError(int errorCode, String message) {
    }
}
