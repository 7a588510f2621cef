/*
 * Wraps a Google Mobile Ads rewarded video ad and forwards its events to an optional typed
 * callback. Instances come only from the nested Builder. load fetches the ad instance, attaches
 * the listener and starts the request. show and isLoaded act on that instance. Before load runs,
 * the field is null, so show does nothing and isLoaded returns false.
 */
package app.ads.rewarded

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener

class RewardedAdHelper private constructor(
    private val context: Context,
    private val adUnitId: String,
    val listener: RewardedAdApi.RewardedAdCallback<RewardItem>?
) : RewardedAdApi {

    private var rewardedAd: RewardedVideoAd? = null

    companion object {
        private val TEST_AD_UNIT_ID: String = "ca-app-pub-3940256099942544/5224354917"

        fun getTestAdUnitId(): String {
            return TEST_AD_UNIT_ID
        }
    }

    override fun load() {
        // The rewarded video ad instance for the context
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context)
        // Only the close, reward, load and load-failure events reach the callback. Open, start,
        // completion and leaving the app are ignored.
        rewardedAd?.setRewardedVideoAdListener(object : RewardedVideoAdListener {
            override fun onRewardedVideoAdClosed() {
                listener?.onAdClosed()
            }

            override fun onRewarded(reward: RewardItem) {
                listener?.onUserEarnedReward(reward)
            }

            override fun onRewardedVideoAdLoaded() {
                listener?.onAdLoaded()
            }

            override fun onRewardedVideoAdOpened() {
            }

            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                // Only a code is available, so the message is null.
                listener?.onAdFailedToLoad(errorCode, null)
            }

            override fun onRewardedVideoStarted() {

            }

            override fun onRewardedVideoAdLeftApplication() {
            }

            override fun onRewardedVideoCompleted() {
            }
        })

        // Registers the test device on the request builder, then builds the request
        val adRequest = AdRequest.Builder().apply {
            addTestDevice("YOUR_TEST_DEVICE_ID")
        }.build()

        // Unlike the interstitial, the ad unit id is passed with each load call rather than set on
        // the ad object.
        rewardedAd?.loadAd(adUnitId, adRequest)
    }

    override fun show() {
        rewardedAd?.show()
    }

    override fun isLoaded(): Boolean = rewardedAd?.isLoaded() ?: false

    /**
     * This builder uses the same chaining pattern: setters return this builder, and each build
     * makes a new helper from the current values.
     */
    data class Builder(
        private val currentContext: Context,
        private var id: String = getTestAdUnitId(),
        private var listener: RewardedAdApi.RewardedAdCallback<RewardItem>? = null
    ) {
        fun setAdUnitId(id: String): Builder {
            this.id = id
            return this
        }

        fun setListener(listener: RewardedAdApi.RewardedAdCallback<RewardItem>?): Builder {
            this.listener = listener
            return this
        }

        fun build() = RewardedAdHelper(
            context = currentContext,
            adUnitId = id,
            listener = listener
        )
    }
}
