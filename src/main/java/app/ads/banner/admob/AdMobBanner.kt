/*
 * Adapts an AdMob AdView to the BannerAd contract. The Builder collects context, size code, ad
 * unit id and listener and hands them to the private constructor; the view getter creates the
 * AdView lazily and configures it, load() sends a request to that AdView, and destroy() releases
 * it. Callers must read view before load(), because load() does nothing while no AdView exists.
 */
package app.ads.banner.admob

import android.content.Context
import android.view.View
import ads.manager.AdListener
import app.ads.banner.BannerAd
import app.ads.banner.BannerSize
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class AdMobBanner private constructor(
    private val context: Context,
    val size: AdSizeResolver,
    private val adUnitId: String,
    val listener: AdListener?
) : BannerAd {

    private var adView: AdView? = null

    /**
     * Each read reapplies size, callback and unit id to the same AdView; after destroy() the next
     * read creates a fresh one.
     */
    override val view: View?
        get() {
            if (adView == null) {
                adView = AdView(context)
            }
            adView?.run {
                setAdSize(size.resolve())
                setAdListener(object : ads.manager.AdListener() {
                    // The failure is forwarded with a null message, and unlike the other events
                    // the outer listener hears it before super runs.
                    override fun onAdFailedToLoad(errorCode: Int) {
                        listener?.onAdFailedToLoad(errorCode, null)
                        super.onAdFailedToLoad(errorCode)
                    }

                    override fun onAdLeftApplication() {
                        super.onAdLeftApplication()
                        listener?.onAdLeftApplication()
                    }

                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        listener?.onAdLoaded()

                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                        listener?.onAdOpened()
                    }

                    override fun onAdClicked() {
                        super.onAdClicked()
                        listener?.onAdClicked()
                    }

                    override fun onAdClosed() {
                        super.onAdClosed()
                        listener?.onAdClosed()
                    }
                })
                setAdUnitId(this@AdMobBanner.adUnitId)
            }
            return adView
        }

    override fun load() {
        val adRequest = AdRequest.Builder().run {
            addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            build()
        }
        adView?.loadAd(adRequest)
    }

    override fun destroy() {
        adView?.destroy()
        adView = null
    }

    /**
     * Defaults give the standard banner code and the companion's ad unit id, so build() with only
     * a context is valid.
     */
    data class Builder(
        private var currentContext: Context,
        private var adSize: Int = BannerSize.banner,
        private var id: String = AdMobBanner.adUnitId,
        private var listener: AdListener? = null
    ) {

        fun setAdSize(adSize: Int): Builder {
            this.adSize = adSize
            return this
        }

        fun setAdUnitId(id: String): Builder {
            this.id = id
            return this
        }

        fun setListener(listener: AdListener?): Builder {
            this.listener = listener
            return this
        }

        fun build(): AdMobBanner {
            // The size code is wrapped in an AdSizeResolver bound to the same context, so
            // resolution happens only when view is read.
            return AdMobBanner(this.currentContext, AdSizeResolver(currentContext, adSize), id, listener)
        }
    }

    companion object AdMobBannerCompanion {
        private const val testAdUnitId = "ca-app-pub-3940256099942544/6300978111"
        val adUnitId: String
            get() = testAdUnitId
    }
}
