/*
 * Wraps one native ad loader from app.ads in a process-wide singleton and routes its events to a
 * listener and a BannerAdController. loadBanner replaces the loader's listener on each call, so
 * only the latest controller and listener receive events. A failed load calls refresh on the
 * controller for type 1 and loadPromo for type 2, and does nothing else for other types.
 * renderNativeAd binds the ad into a view group at the given index.
 */
package ads.manager

import android.content.Context
import android.view.ViewGroup
import app.ads.nativead.NativeAdLoader as AdmobNativeAdLoader

class NativeAdLoader private constructor(private val context: Context, adUnitId: String) {
    private var adLoader: AdmobNativeAdLoader? = null

    init {
        createLoader(adUnitId)
    }

    private fun createLoader(adUnitId: String) {
        adLoader = AdmobNativeAdLoader(context, adUnitId, null)
    }


    fun loadBanner(
        bannerAdController: BannerAdController,
        adListener: AdListener?,
        type: Int
    ) {
        adLoader?.listener = (object : AdListener() {
            override fun onAdClosed() {

                super.onAdClosed()
                adListener?.onAdClosed()
            }


            override fun onAdFailedToLoad(errorCode: Int, message: String?) {

                super.onAdFailedToLoad(errorCode, message)
                if (type == 1) {
                    bannerAdController.refresh()
                }else if(type == 2){
                    bannerAdController.loadPromo()
                }
            }

            override fun onAdOpened() {
                super.onAdOpened()
                adListener?.onAdOpened()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                adListener?.onAdLoaded()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                adListener?.onAdClicked()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                adListener?.onAdImpression()
            }
        })
    }


    fun renderNativeAd(viewHolder: ViewGroup, index: Int) {
        adLoader?.bindAd(viewHolder, index)
    }


    companion object {
        private var instance: NativeAdLoader? = null
        /**
         * The id is used only when the first instance is created; later calls return that loader
         * whatever id they pass. The application context is stored so the singleton does not keep
         * an Activity alive.
         */
        fun getOrCreate(context: Context, id: String): NativeAdLoader? {
            if (instance == null) {
                instance = NativeAdLoader(context.applicationContext, id)
            }
            return instance
        }
    }
}
