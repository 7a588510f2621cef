/*
 * Wraps one rewarded ad: the ad unit id is fixed at construction, loadAd() builds the ad object
 * through RewardedAdHelper's builder with a callback, and showAd() and isAdReady() act on whatever
 * object the last loadAd() produced. Ad events flow from that callback to the RewardedAdListener
 * held at the moment of each event, so setListener() may be called before or after loading.
 */
package ads.manager

import android.content.Context
import app.ads.analytics.AnalyticsLogger
import app.ads.analytics.FirebaseAnalyticsLogger
import app.ads.rewarded.RewardedAdApi
import app.ads.rewarded.RewardedAdHelper
import com.google.android.gms.ads.reward.RewardItem

class RewardedAdManager(private val context: Context) {

    private var rewardedAd: RewardedAdApi? = null
    private var adUnitId: String = RewardedAdHelper.getTestAdUnitId()
    private var adLoadFailed = false
    private val eventLogger: AnalyticsLogger = FirebaseAnalyticsLogger(context)
    private var listener: RewardedAdListener? = null

    init {
        try {
            // getIdentifier returns 0 when no string named admob_rewarded_ad_id exists, and
            // getString(0) then throws, which the catch turns into keeping the default id.
            val identifier = context.applicationContext.resources.getIdentifier(
                "admob_rewarded_ad_id",
                "string",
                context.applicationContext.packageName
            )
            adUnitId = context.applicationContext.getString(identifier)
        } catch (e: Exception) {
            // Without the resource the default ad unit id stays in use
        }
    }

    fun loadAd() {
        // Each call builds a new ad object and drops the reference to the previous one.
        rewardedAd = RewardedAdHelper.Builder(context).run {
            setAdUnitId(adUnitId)
            setListener(object : RewardedAdApi.RewardedAdCallback<RewardItem>() {
                override fun onAdClosed() {
                    super.onAdClosed()
                    adLoadFailed = false
                    listener?.onAdClosed()
                }

                override fun onUserEarnedReward(rewardItem: RewardItem) {
                    super.onUserEarnedReward(rewardItem)
                    listener?.onUserEarnedReward()
                }

                override fun onAdFailedToLoad(errorCode: Int, message: String?) {
                    super.onAdFailedToLoad(errorCode, message)
                    // Failures are recorded as an analytics event whose value is the numeric code
                    // as text, so code 3 logs "3".
                    eventLogger.logEvent("ERROR_CODE", errorCode.toString())
                    adLoadFailed = true
                    listener?.onAdFailedToLoad()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    listener?.onAdLoaded()
                }
            })
            build()
        }
    }

    fun showAd() {
        rewardedAd?.show()
    }

    fun release() {
        rewardedAd?.load()
    }

    fun setListener(listener: RewardedAdListener?) {
        this.listener = listener
    }

    fun isAdReady(): Boolean {
        return rewardedAd?.isLoaded() ?: false
    }

    interface RewardedAdListener {
        fun onUserEarnedReward()
        fun onAdFailedToLoad()
        fun onAdClosed()
        fun onAdLoaded()
    }
}
