/*
 * Contract for a rewarded ad that can be loaded and shown, with a callback whose methods all
 * default to doing nothing.
 */
package app.ads.rewarded

interface RewardedAdApi {

    fun load()

    fun show()

    fun isLoaded(): Boolean

    abstract class RewardedAdCallback<Reward> {
        open fun onAdLoaded() {}
        open fun onAdFailedToLoad(errorCode: Int, message: String?) {}
        open fun onUserEarnedReward(reward: Reward) {}
        open fun onAdClosed() {}
    }
}
