/*
 * Provides a FrameLayout that fills itself with an ad, choosing by an integer priority between a
 * banner controller, a native loader and an in-house promo list. The constructor reads banner and
 * native sizes from XML, looks up ad unit ids from string resources by name, and inflates the
 * holder layout into itself. populateAd does the work; it runs when inflation finishes and again
 * on each setAdCallback. setAdPriority only stores the value, so it takes effect at the next
 * populateAd, and each run builds new controllers over the old references.
 */
package com.velnonor.library.advert.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import ads.manager.AdListener
import ads.manager.BannerAdController
import ads.manager.InterstitialAdController
import ads.manager.NativeAdLoader
import ads.manager.R
import com.libwork.libcommon.KPUtils
import com.libwork.libcommon.PromoAdapter

/**
 * An extension FrameLayout to show ads
 * @property nativeAdId String
 * @property bannerAdId String
 * @property adListener AdListener?
 * @property bannerAd BannerAdController?
 * @property nativeAd NativeAdLoader?
 * @property bannerListener InterstitialAdController.Callback?
 * @property promoAdapter PromoAdapter?
 * @property adPriority Int
 * @property bannerSize Int
 * @property nativeSize Int
 */
class PosterAdView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.PosterAdView,
            0, 0
        )
        try {
            // Kotlin runs the field initializers below before this body, so this -1 and the sizes
            // read here are the values that survive construction.
            adPriority = -1
            bannerSize = typedArray.getInteger(
                R.styleable.PosterAdView_bannerSize,
                DEFAULT_SIZE
            )
            nativeSize = typedArray.getInteger(
                R.styleable.PosterAdView_nativeSize,
                DEFAULT_SIZE
            )
            typedArray.getBoolean(
                R.styleable.PosterAdView_enableCallback,
                true
            )
        } finally {
            typedArray.recycle()
        }
        loadAdIds(context)
        inflateLayout()
    }

    private fun inflateLayout() {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(
            R.layout.native_ad_holder,
            this
        )
    }

    private var nativeAdId: String? = null
    private var bannerAdId: String? = null
    private var adListener: AdListener? = null
    private var bannerAd: BannerAdController? = null
    private var nativeAd: NativeAdLoader? = null
    private var bannerListener: InterstitialAdController.Callback? = null
    private var promoAdapter: PromoAdapter? = null
    private var adPriority = 0
    private var bannerSize = 0
    private var nativeSize = 0

    /**
     * Used when the banner is given up. It tells any banner listener the ad closed, then shows one
     * row of promo items in this view through promoAdapter, whose calls are all null-safe. Any
     * exception is printed and swallowed rather than crashing the view.
     */
    private fun onBannerAdFailed() {
        if (bannerListener != null) {
            bannerListener?.onAdClosed()
        }
        try {
            val layout = R.layout.smallpromo_itemlayout
            promoAdapter?.prepare()
            promoAdapter?.setItemLayout(layout)
            promoAdapter?.setContainer(this)
            promoAdapter?.setRowCount(1)
            promoAdapter?.setFallbackVisibility(View.GONE)
            val currentData = KPUtils.getPromoList(context, 12, true)
            promoAdapter?.setItems(currentData)
            promoAdapter?.show(context)
            try {
                val params = Bundle()
                params.putString("PROMO_SIZE", "" + currentData.size)
            } catch (ignored: Exception) {
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun populateAd() {
        // Priority 1 loads a banner and passes it to the native loader, which renders a native ad
        // of nativeSize here. Priority 2 loads a banner with the listener, attaches a native ad
        // and refreshes. Every other value, including the default -1, takes the same path as 2
        // unless the promo shortcut applies.
        when (adPriority) {
            1 -> {
                val bController = BannerAdController(context)
                bController.loadAdmobBanner(bannerAdId ?: "", bannerSize)
                bController.setPosterView(this)
                nativeAd = NativeAdLoader.getOrCreate(context, nativeAdId ?: "")
                nativeAd?.loadBanner(
                    bController,
                    adListener,
                    adPriority
                )
                nativeAd?.renderNativeAd(this, nativeSize)
            }
            2 -> {
                bannerAd = BannerAdController(context)
                bannerAd?.setPosterView(this)
                bannerAd?.loadAdmobBanner(
                    bannerAdId ?: "",
                    bannerSize,
                    adListener
                )
                // The native ad is attached only when both an id and a listener exist, so with no
                // callback the banner is shown alone.
                if (nativeAdId != null && adListener != null) {
                    bannerAd?.setNative(
                        adPriority,
                        this,
                        nativeSize,
                        nativeAdId!!,
                        adListener!!
                    )
                }
                bannerAd?.refresh()
            }
            else -> {
                // Example: priority 0 with promos available loads the banner, marks it failed at
                // once and shows promos; priority -1 never takes this shortcut.
                if (adPriority > -1) {
                    if (KPUtils.promoExist) {
                        bannerAd = BannerAdController(context)
                        bannerAd?.setPosterView(this)
                        bannerAd?.loadAdmobBanner(
                            bannerAdId ?: "",
                            bannerSize,
                            adListener
                        )
                        bannerAd?.handleFailure()
                        onBannerAdFailed()
                        return
                    }
                }
                bannerAd = BannerAdController(context)
                bannerAd?.setPosterView(this)
                bannerAd?.loadAdmobBanner(
                    bannerAdId ?: "",
                    bannerSize,
                    adListener
                )
                if (nativeAdId != null && adListener != null) {
                    bannerAd?.setNative(
                        adPriority,
                        this,
                        nativeSize,
                        nativeAdId!!,
                        adListener!!
                    )
                }
                bannerAd?.refresh()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val progressBar: ProgressBar = findViewById(R.id.adProgress);
        val fLayout: FrameLayout = findViewById(R.id.adFrameLayout);
        // Runs with whatever priority and listener are set at this point, by default -1 and none.
        populateAd()
    }

    /**
     * Only stores the value; a later setAdCallback is what applies it.
     */
    fun setAdPriority(priority: Int) {
        adPriority = priority
    }

    /**
     * Each call repopulates the view, so setting a listener also reloads the ads with the current
     * priority.
     */
    fun setAdCallback(listener: AdListener?) {
        adListener = listener
        populateAd()
    }

    /**
     * If a resource name is missing, getIdentifier gives 0 and getString throws. The catch then
     * leaves the id null, which populateAd replaces with an empty string.
     */
    private fun loadAdIds(context: Context) {
        try {
            bannerAdId = context.applicationContext.getString(
                context.applicationContext.resources.getIdentifier(
                    "admob_banner_id",
                    "string",
                    context.applicationContext.packageName
                )
            )
        } catch (ex: Exception) {
        }

        try {
            nativeAdId = context.applicationContext.getString(
                context.applicationContext.resources.getIdentifier(
                    "admob_native_ad_id",
                    "string",
                    context.applicationContext.packageName
                )
            )
        } catch (ex: Exception) {
        }
    }

    companion object {
        /**
         * Size used when the XML attribute is absent.
         */
        private val DEFAULT_SIZE = 0
    }
}
