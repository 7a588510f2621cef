/*
 * Stand-in for androidx.ads:ads-identifier (not served): the client always fails, so none is made.
 */
package androidx.ads.identifier;

public abstract class AdvertisingIdInfo {
    public abstract String getId();
}
