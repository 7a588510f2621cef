/*
 * Stand-in for androidx.ads:ads-identifier (not served).
 */
package androidx.ads.identifier;

public class AdvertisingIdInfo {
    private final String id;

    AdvertisingIdInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
