/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: loads answer
 * through their listeners on the main thread and a shown ad is a plain placeholder. No network.
 */
package com.google.android.gms.ads.reward;

public class RewardItem {
}
