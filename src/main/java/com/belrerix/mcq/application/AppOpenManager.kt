/*
 * Caches one app-open ad and shows it over the current activity whenever the whole process returns
 * to the foreground. Construction registers for per-activity callbacks, which keep currentActivity
 * at the latest started or resumed activity, and for process lifecycle events, whose ON_START
 * calls showAdIfAvailable. A show happens only when an ad is cached and none is on screen;
 * otherwise a fetch starts instead. After dismissal the cache is cleared and the next ad is
 * requested at once, so one is normally ready for the next return.
 */
package com.belrerix.mcq.application

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.manager.AdConfig

class AppOpenManager(
    private val application: MyApplication
) : Application.ActivityLifecycleCallbacks, LifecycleObserver {

    // ========================================================================
    // MEMBER VARIABLES
    // ========================================================================

    private var appOpenAd: AppOpenAd? = null
    /**
     * Set when the ad reports it is on screen and cleared on dismissal, so a second ON_START
     * cannot show over an ad already displayed.
     */
    private var isShowingAd = false
    /**
     * Null after an activity is destroyed, and then a show call does nothing.
     */
    private var currentActivity: Activity? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var adUnitId: String

    // ========================================================================
    // INITIALIZATION
    // ========================================================================

    init {
        application.registerActivityLifecycleCallbacks(this)
        // The ad unit is read once here, so later config changes do not reach this instance.
        adUnitId = AdConfig.getInstance().appOpenId
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    // ========================================================================
    // HELPER METHODS
    // ========================================================================

    // Creates and returns ad request
    private fun createAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    // Utility method that checks if ad exists and can be shown
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    // ========================================================================
    // PUBLIC METHODS
    // ========================================================================

    // Shows the ad if one isn't already showing
    fun showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            val fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    appOpenAd = null
                    isShowingAd = false
                    fetchAd()
                }

                // A failed show leaves the cached ad and the flag untouched, so the next ON_START
                // tries the same ad again.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {}

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }
            }
            currentActivity?.let { appOpenAd?.show(it, fullScreenContentCallback) }
        } else {
            // Reached when an ad is showing or none is cached; fetchAd returns at once if an ad is
            // already held.
            fetchAd()
        }
    }

    // Request an ad
    fun fetchAd() {
        if (isAdAvailable()) {
            return
        }
        // Load failures are ignored, so appOpenAd stays null and the next foreground event
        // requests again.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                appOpenAd = ad
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {}
        }

        // createAdRequest always returns a request and the callback was just assigned, so this
        // portrait load always runs.
        createAdRequest()?.let { request ->
            loadCallback?.let { callback ->
                AppOpenAd.load(
                    application, adUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, callback)
            }
        }
    }

    // ========================================================================
    // LIFECYCLE CALLBACKS
    // ========================================================================

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        showAdIfAvailable()
    }

    // ActivityLifecycleCallback overrides below
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
