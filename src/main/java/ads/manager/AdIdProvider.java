package ads.manager;

import android.content.Context;

import androidx.ads.identifier.AdvertisingIdClient;
import androidx.ads.identifier.AdvertisingIdInfo;

/**
 * Reads the advertising id; blocks, so it is called off the main thread.
 */
public class AdIdProvider {
    /**
     * Waits on the future, so a failed or interrupted lookup comes out as the exception get
     * throws.
     */
    public static AdvertisingIdInfo getAdInfo(Context context) throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).get();
    }
}
