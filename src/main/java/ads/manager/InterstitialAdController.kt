/*
 * Loads and shows one interstitial whose unit ID comes from the admob_interstitial_id string
 * resource. load must run first to build the ad; showAd then shows it if it is loaded and
 * otherwise starts a load, and closing an ad starts the next load. Some load failures are retried
 * after 30 seconds on a daemon Timer whose task switches to the UI thread of the Context, which
 * must be an Activity for retries to run.
 */
package ads.manager

import android.app.Activity
import android.content.Context
import app.ads.analytics.AnalyticsLogger
import app.ads.analytics.FirebaseAnalyticsLogger
import app.ads.interstitial.InterstitialAdApi
import app.ads.interstitial.InterstitialAdHelper
import java.util.Timer
import java.util.TimerTask

class InterstitialAdController(private val context: Context) {
   /**
    * Kept when the resource lookup in init throws, so a missing resource leaves the test unit ID
    * in use.
    */
   private var  adId =  InterstitialAdHelper.getTestAdUnitId()
   private var retryTimer: Timer? =null
   private var interstitialAd: InterstitialAdApi? = null
   private val eventLogger: AnalyticsLogger = FirebaseAnalyticsLogger(context)

    init {
        try {
            adId = context.applicationContext.getString(
                context.applicationContext.resources.getIdentifier(
                    "admob_interstitial_id",
                    "string",
                    context.applicationContext.packageName
                )
            )
        }catch (e: Exception){

        }

    }
    interface Callback {
        fun onAdClosed()
    }

    /**
     * When no ad is loaded this only starts a load, so the ad appears on a later showAd call, not
     * when that load finishes.
     */
    fun showAd(){
        var showAd = false
        if(interstitialAd?.isLoaded()==true){
            interstitialAd?.show()
            showAd=true
        }
        if(!showAd)
            fetchAd()
    }

    fun load() {
        val builder = InterstitialAdHelper.Builder(context)
        builder.setAdUnitId(adId)
        builder.setListener(object : AdListener() {
            // Closing an ad starts the next load right away.
            override fun onAdClosed() {
                fetchAd()
            }

            override fun onAdFailedToLoad(errorCode: Int, message: String?) {
                super.onAdFailedToLoad(errorCode, message)
                eventLogger.logEvent("ERROR_CODE", errorCode.toString())
                // Only error codes 3, 2 and 0 are retried, after 30000 ms; any other code leaves
                // the ad unloaded until the next showAd.
                if (errorCode == 3 || errorCode == 2 || errorCode == 0) {
                    scheduleRetry(context, true, 30000)
                }

            }
        })
        interstitialAd = builder.build()
    }

    fun fetchAd() {
        interstitialAd?.load()
    }

    private fun scheduleRetry(context: Context, shouldRetry: Boolean, delay: Int) {
        scheduleTask(
            Runnable {
                try {
                    fetchAd()

                } catch (e: Exception) {
                }
            },
            delay
        )
    }

    private fun scheduleTask(runnable: Runnable, delay: Int) {
        try {
            if (retryTimer == null) {
                // The timer is created once and reused, and as a daemon it does not keep the
                // process alive; each failure schedules its own task on it.
                retryTimer = Timer("retryTimer", true)
            }

            retryTimer?.schedule(RetryTask(runnable), delay.toLong())
        } catch (e: Exception) {

        }
    }

    inner class RetryTask(runnable: Runnable?) : TimerTask() {
        private var task: Runnable? = null

        init {
            task = runnable
        }

        override fun run() {
            if (task != null) {
                try {
                    // fetchAd runs on the Activity's UI thread rather than on the Timer thread; a
                    // non-Activity context makes the cast throw, and the retry is dropped
                    // silently.
                    val activity = context as Activity
                    activity.runOnUiThread(task)
                } catch (e: Exception) {
                }
            }
        }
    }
}
