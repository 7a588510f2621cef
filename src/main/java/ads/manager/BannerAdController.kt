/*
 * Shows an AdMob banner inside a PosterAdView and falls back, when the banner cannot be attached
 * or fails to load, to a promo list drawn by PromoRenderer or to a native ad loaded through the
 * shared NativeAdLoader. Callers set the poster view with setPosterView, build the banner with
 * loadAdmobBanner, can store native-ad settings with setNative, and then call refresh, which
 * attaches and loads the banner. A failed load shows the fallback and posts a single reusable
 * retry task on a Handler. The retry count limits that task, and destroy cancels it.
 */
package ads.manager

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.analytics.AnalyticsLogger
import app.ads.analytics.FirebaseAnalyticsLogger
import app.ads.banner.BannerAd
import app.ads.banner.BannerSize
import app.ads.banner.admob.AdMobBanner
import app.util2.NetworkUtils
import app.util2.AdTimeout
import com.libwork.libcommon.KPUtils
import com.libwork.libcommon.PromoRenderer
import com.velnonor.library.advert.view.PosterAdView

class BannerAdController(private val context: Context) {

    /**
     * Must be a PosterAdView, which setPosterView enforces; attachAdToView casts it, and refresh
     * also requires it to be a FrameLayout.
     */
    private var posterView: View? = null
    private var handler: Handler? = null
    private var refreshTask: Runnable? = null
    @Volatile
    private var refreshDelay: Long = 0
    /**
     * Retry budget shared by every scheduled refresh and reset only in initState, so it runs down
     * once per controller: starting at 4, the task reloads at 3, 2 and 1 and stops at 0, giving
     * three reloads.
     */
    private var refreshCount = 4
    private val eventLogger: AnalyticsLogger = FirebaseAnalyticsLogger(context)
    private var promoView: PromoRenderer? = null
    private var listener: RefreshListener? = null
    private var adStyle: Int = 0
    /**
     * Selects the fallback: 0 (the default) and 1 show promos, 2 goes straight to a native ad when
     * offline, and any other value loads a native ad from handleFailure.
     */
    private var adType: Int = 0
    /**
     * adContainer, adListener, adStyle and nativeAdId are filled only by setNative; every native
     * fallback below needs adContainer and adListener to be non-null, so none runs before
     * setNative.
     */
    private var adContainer: ViewGroup? = null
    private var adListener: AdListener? = null
    private var nativeAdId: String = ""
    private var nativeLoader: NativeAdLoader? = null
    private var banner: BannerAd? = null

    init {
        initState()
    }

    interface RefreshListener {
        fun onRefresh()
    }

    /**
     * Builds the Runnable only once and reuses it, so destroy can cancel every pending post with a
     * single removeCallbacks; callers other than scheduleRefresh only build it and never post it.
     */
    private fun createRefreshTask() {
        if (refreshTask == null) {
            refreshTask = Runnable {
                refreshCount--
                if (refreshCount > 0) {
                    attachAdToView(posterView)
                }
            }
        }

    }

    private fun renderPosterView() {
        attachAdToView(posterView)
    }

    /**
     * After destroy the handler is null, so a late load failure posts nothing.
     */
    private fun scheduleRefresh() {
        createRefreshTask()
        if (handler != null) {
            // The retry delay comes from AdTimeout.
            refreshDelay = AdTimeout.TIMEOUT_MILLIS
            if (refreshCount > 0) {
                refreshTask?.also {
                    handler?.postDelayed(it, refreshDelay)
                }
            }
        }
    }

    /**
     * refreshTask is passed to removeCallbacks before it is cleared because removal matches the
     * same Runnable instance that was posted.
     */
    fun destroy() {
        try {
            banner?.destroy()
            refreshTask?.also {
                handler?.removeCallbacks(it)
            }
            refreshTask = null
            handler = null
        } catch (e: Exception) {

        }
    }

    /**
     * A null poster view, or one that is not a PosterAdView, makes the cast throw, and this ends
     * in the catch block just like a missing AdMob banner.
     */
    private fun attachAdToView(view: View?) {
        try {
            val adView = view as PosterAdView
            clearView(view)
            if (banner is AdMobBanner) {
                val admobBanner = banner as AdMobBanner
                // Converts the banner size to pixels so the container is exactly as tall as the
                // ad.
                val adPixelSize: Int = admobBanner.size.resolve().getHeightInPixels(context)
                // Params are created first because setting a height on null layout params would
                // throw.
                if (adView.layoutParams == null) {
                    adView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                }
                adView.layoutParams.height = adPixelSize
                adView.setBackgroundColor(context.resources.getColor(R.color.white))
                adView.addView(admobBanner.view)
                admobBanner.load()
                return
            }
            // A banner that is not an AdMobBanner is treated as a failure and handled in the catch
            // block.
            throw NullPointerException("null cannot be cast to non-null type com.velnonor.library.advert.banner.admob.AdmobBanner")

        } catch (e: Exception) {
            // handleFailure already loads the native ad for types other than 0 and 1; this block
            // then calls loadNativeBanner for every type once setNative has stored a container and
            // listener.
            handleFailure()
            if (adContainer != null && adListener != null) {
                adType.also {
                    adContainer?.also { con ->
                        adStyle.also { na ->
                            adListener?.also { lis ->
                                loadNativeBanner(
                                    it, con, na, nativeAdId, lis
                                )
                            }
                        }
                    }
                }
            }
            e.printStackTrace()
        }
    }

    /**
     * Runs only when KPUtils reports that promos exist; the renderer gets one column and 8 item
     * slots while 12 items are requested. If fetching items throws, the refresh task is only
     * built, not posted, and show still runs.
     */
    fun loadPromo() {
        val promoExists = (KPUtils.promoExist)
        if (promoExists) {
            val layout = R.layout.smallpromo_itemlayout
            promoView?.reset()
            promoView?.setItemLayout(layout)
            promoView?.setContainer(posterView)
            promoView?.setColumnCount(1)
            promoView?.setItemCount(8)

            try {
                val items = KPUtils.getPromoItems(context, 12, true)
                promoView?.setItems(items)
            } catch (e: Exception) {
                createRefreshTask()

            }
            promoView?.show(context)
            try {
                Bundle()
            } catch (e: Exception) {
                refresh()
            }
        }
    }


    /**
     * For types 0 and 1 the promo list is redrawn into the poster view; a failed or missing promo
     * only builds the refresh task, and posting it is left to scheduleRefresh.
     */
    fun handleFailure() {
        if(adType==1 || adType==0) {
            val promoFailed = (promoView?.loadFailed == true || KPUtils.promoExist == false)
            if (promoFailed) {
                createRefreshTask()
            }
            if (this.listener != null) {
                listener?.onRefresh()
            }
            try {
                val layout = R.layout.smallpromo_itemlayout
                promoView?.reset()
                promoView?.setItemLayout(layout)
                promoView?.setContainer(posterView)
                promoView?.setColumnCount(1)
                promoView?.setItemCount(8)
                try {
                    val items = KPUtils.getPromoItems(context, 12, true)
                    promoView?.setItems(items)
                } catch (e: java.lang.Exception) {
                    createRefreshTask()
                }
                promoView?.show(context)
                try {
                    Bundle()
                } catch (e: java.lang.Exception) {
                    refresh()
                }
            } catch (e: java.lang.Exception) {
                createRefreshTask()
                e.printStackTrace()
            }
        }else{
            if (adContainer != null && adListener != null) {
                adType.also {
                    adContainer?.also { con ->
                        adStyle.also { na ->
                            adListener?.also { lis ->
                                loadNativeBanner(
                                    it, con, na, nativeAdId, lis
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so construction
     * throws on a thread that has no Looper.
     */
    private fun initState() {
        refreshCount = 4
        handler = Handler()
        listener = null
        promoView = PromoRenderer()
    }

    /**
     * Throws for null as well as for any view that is not a PosterAdView.
     */
    fun setPosterView(view: View?) {
        if (view is PosterAdView) {
            posterView = view
        } else {
            throw Exception("viewholder must be posteradview")
        }
    }


    /**
     * Clears the poster view, then hands a new BannerAdController built from the same context to
     * the shared NativeAdLoader. Native load failures therefore call refresh or loadPromo on that
     * new controller, not on this one. Because the loader is a singleton, admobNativeId only
     * matters on the first call in the process.
     */
    fun loadNativeBanner(
        type: Int,
        view: ViewGroup,
        style: Int,
        admobNativeId: String,
        adListener: AdListener
    ) {
        clearView(posterView)
        val controller = BannerAdController(context)
        nativeLoader = NativeAdLoader.getOrCreate(context, admobNativeId)
        nativeLoader?.loadBanner(controller, adListener, type)
        nativeLoader?.renderNativeAd(view, style)

    }

    /**
     * Casting null or a non-ViewGroup throws, which is caught and printed; the banner is destroyed
     * only when the cast succeeds.
     */
    private fun clearView(view: View?) {
        try {
            (view as ViewGroup).removeAllViews()
            banner?.destroy()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Destroys any previous banner and builds a new one without loading it; the load happens in
     * attachAdToView when refresh runs. Each event is forwarded to the optional caller listener
     * after the internal handling.
     */
    fun loadAdmobBanner(
        id: String = AdMobBanner.adUnitId,
        size: Int = BannerSize.banner,
        listener: AdListener? = null
    ) {
        banner?.destroy()

        val builder = AdMobBanner.Builder(context)
        builder.setAdUnitId(id)
        builder.setAdSize(size)
        builder.setListener(object : AdListener() {
            override fun onAdClosed() {

                super.onAdClosed()
                listener?.onAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int, message: String?) {
                super.onAdFailedToLoad(errorCode, message)
                // Each failure is logged under the ERROR_CODE event before any fallback runs.
                eventLogger.logEvent("ERROR_CODE", errorCode.toString())
                // Failure order: show the fallback, release the banner, then schedule a retry on
                // the handler, which is kept for it.
                handleFailure()
                banner?.destroy()
                scheduleRefresh()
                listener?.onAdFailedToLoad(errorCode, message)
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener?.onAdOpened()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                listener?.onAdLoaded()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
            }

            override fun onAdImpression() {
                super.onAdImpression()
                listener?.onAdImpression()
            }
        })
        banner = builder.build()
    }

    /**
     * Only stores the native fallback settings; nothing is loaded until a failure or an offline
     * refresh needs them.
     */
    fun setNative(
        type: Int,
        view: ViewGroup,
        style: Int,
        admobNativeId: String,
        adListener: AdListener
    ) {
        this.adType = type
        adContainer = view
        // The style is fixed at 4; the style argument is not used.
        adStyle = 4
        this.adListener = adListener
        nativeAdId = admobNativeId
    }

    /**
     * Online, a poster view that is not a FrameLayout throws to the caller after it has already
     * been cleared. Offline, type 2 loads the native ad directly, and any other type goes through
     * handleFailure.
     */
    fun refresh() {
        clearView(posterView)
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (posterView is FrameLayout) {
                createRefreshTask()
                renderPosterView()

            } else {
                throw Exception("BannerHolder view is not a framelayout or AdNetworkShowListener is not set yet check setAdNetworkShowListener")
            }
        } else {
            if(adType== 2){
                if (adContainer != null && adListener != null) {
                    adType.also {
                        adContainer?.also { con ->
                            adStyle.also { na ->
                                adListener?.also { lis ->
                                    loadNativeBanner(
                                        it, con, na, nativeAdId, lis
                                    )
                                }
                            }
                        }
                    }
                }
            }else{
                handleFailure()
            }
        }
    }

}
