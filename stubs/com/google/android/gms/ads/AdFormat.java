
package com.google.android.gms.ads;

/**
 * Only two of the formats the SDK's enum lists.
 */
public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
