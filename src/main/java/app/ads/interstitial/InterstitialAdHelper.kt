/*
 * Wraps a Google Mobile Ads interstitial and passes its events on to an optional AdListener.
 * Instances come only from the nested Builder. load creates the ad, attaches the forwarding
 * listener and starts the request. show and isLoaded then act on that ad. Before load runs, the
 * field is null, so show does nothing and isLoaded returns false.
 */
package app.ads.interstitial

import android.content.Context
import ads.manager.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class InterstitialAdHelper private constructor(
    private val context: Context,
    private val adUnitId: String,
    val listener: AdListener?
) : InterstitialAdApi {

    private var interstitialAd: InterstitialAd? = null

    companion object {
        private val TEST_AD_UNIT_ID: String = "ca-app-pub-3940256099942544/1033173712"

        fun getTestAdUnitId(): String {
            return TEST_AD_UNIT_ID
        }
    }

    override fun load() {

        // Each call builds a new ad object and drops any earlier one, so a second load discards an
        // ad that was already fetched.
        interstitialAd = InterstitialAd(context)
        interstitialAd?.setAdUnitId(adUnitId)
        interstitialAd?.setAdListener(object : ads.manager.AdListener() {
            // The SDK gives only a code here, so the listener gets a null message.
            override fun onAdFailedToLoad(errorCode: Int) {
                listener?.onAdFailedToLoad(errorCode, null)
                super.onAdFailedToLoad(errorCode)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                listener?.onAdLoaded()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener?.onAdOpened()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdClosed()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                listener?.onAdLeftApplication()
            }
        })

        // Registers the test device on the request builder, then builds the request
        val adRequest = AdRequest.Builder().apply {
            addTestDevice("YOUR_TEST_DEVICE_ID")
        }.build()

        interstitialAd?.loadAd(adRequest)
    }

    override fun show() {
        interstitialAd?.show()
    }

    override fun isLoaded(): Boolean = interstitialAd?.isLoaded() ?: false

    /**
     * The setters return the same builder so calls can be chained. build may run more than once,
     * and each time it makes a new helper from the current values.
     */
    data class Builder(
        private val currentContext: Context,
        private var id: String = getTestAdUnitId(),
        private var listener: AdListener? = null
    ) {
        fun setAdUnitId(id: String): Builder {
            this.id = id
            return this
        }

        fun setListener(listener: AdListener?): Builder {
            this.listener = listener
            return this
        }

        fun build() = InterstitialAdHelper(
            context = currentContext,
            adUnitId = id,
            listener = listener
        )
    }

}
