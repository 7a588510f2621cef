/*
 * Requests a batch of native ads as soon as it is constructed, and later shows one inside a
 * TemplateView added to a given view group. bindAd picks from the cached batch, falls back to a
 * single fresh request, or hides the container. populateAdView does the view work. Click events
 * from both kinds of request reach the listener.
 */
package app.ads.nativead

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import ads.manager.AdListener
import app.ads.R
import app.util2.NetworkUtils
import app.templates.TemplateStyle
import app.templates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.UnifiedNativeAd
import java.util.Random

class NativeAdLoader(
    private val context: Context,
    private val id: String,
    var listener: AdListener?
) : NativeAdBindable {

    /**
     * Filled asynchronously by the batch request, so it may still be empty right after
     * construction.
     */
    var nativeAds: ArrayList<UnifiedNativeAd>? = null
        private set
    private var adLoader: AdLoader? = null
    private var loadFinished = false

    init {
        loadAds(context)
    }

    /**
     * Precondition: the list is not empty, because nextInt(0) throws. With three cached ads the
     * index is 0, 1 or 2.
     */
    private fun pickRandomAd(list: ArrayList<UnifiedNativeAd>): UnifiedNativeAd {
        return list[Random().nextInt(list.size)]
    }

    private fun loadAds(context: Context) {
        if (nativeAds == null) {
            nativeAds = ArrayList()
        }

        // A non-empty cache means ads are already held, so no new request is sent.
        if (nativeAds!!.isNotEmpty()) {
            return
        }

        val builder = AdLoader.Builder(context, id)
        builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {
                nativeAds!!.add(unifiedNativeAd)

                // This is checked on each callback, and only a callback that arrives after the
                // loader has stopped loading sets the flag.
                if (!adLoader!!.isLoading()) {
                    loadFinished = true
                }
            }
        })
        builder.withAdListener(object : ads.manager.AdListener() {
            // Failures of the batch request are not passed to the listener; only clicks are.
            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                if (!adLoader!!.isLoading()) {
                    loadFinished = true
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
            }
        })
        adLoader = builder.build()

        // Asks for up to 10 ads in one request.
        adLoader?.loadAds(AdRequest.Builder().build(), 10)
    }

    /**
     * With cached ads, a random one is shown at once. With no cache but a network, a single ad is
     * fetched and shown when it arrives, and it is not added to the cache. With neither, the
     * container is hidden.
     */
    fun bindAd(viewHolder: ViewGroup, layoutId: Int) {
        if (nativeAds != null && nativeAds!!.size > 0) {
            val nativeAd = pickRandomAd(nativeAds!!)

            populateAdView(context, viewHolder, nativeAd, layoutId)
        } else if (NetworkUtils.isNetworkAvailable(context)) {
            val builder = AdLoader.Builder(context, id)
            builder.forUnifiedNativeAd(object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
                override fun onUnifiedNativeAdLoaded(ad: UnifiedNativeAd?) {
                    populateAdView(context, viewHolder, ad!!, layoutId)
                }
            })
            builder.withAdListener(object : ads.manager.AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    super.onAdFailedToLoad(errorCode)
                    // On this path a failure does reach the listener, with a null message.
                    listener?.onAdFailedToLoad(errorCode, null)
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                    listener?.onAdClicked()
                }
            })
            builder.build().loadAd(AdRequest.Builder().build())
        } else {
            viewHolder.setVisibility(View.GONE)
        }
    }

    private fun populateAdView(context: Context, layout: ViewGroup, ad: UnifiedNativeAd, layoutId: Int) {
        try {
            // A missing progress view makes this throw, and the exception is swallowed so layouts
            // without one still work.
            layout.findViewById<ProgressBar>(R.id.adProgress).setVisibility(View.GONE)
        } catch (e: Exception) {
        }

        var frameGroup = layout

        // If the layout has an adFrameLayout, only that frame is cleared and used as the
        // container. Otherwise the lookup fails, and the whole layout is cleared and used instead.
        try {
            val frameLayout = layout.findViewById<ViewGroup>(R.id.adFrameLayout)
            frameLayout.removeAllViews()
            frameGroup = frameLayout
        } catch (e: Exception) {
            layout.removeAllViews()
        }

        // The built style is not applied to the template
        val styleBuilder = TemplateStyle.Builder()
        val cd = ColorDrawable(Color.WHITE)
        styleBuilder.withBackgroundColor(cd)
        styleBuilder.build()

        val adTemplate = TemplateView(context)
        adTemplate.setTemplateView(layoutId)
        frameGroup.addView(adTemplate)

        adTemplate.initView()
        adTemplate.setNativeAd(ad)
        // addView assigned these params, so they are not null. They are changed in place to make
        // the template fill its container.
        val layoutParams = adTemplate.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    companion object
}
