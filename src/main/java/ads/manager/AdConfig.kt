/*
 * Reads AdMob identifiers from string resources looked up by name, starts the Mobile Ads SDK and
 * fetches the device advertising ID on a background thread. One lazily created instance is shared
 * through getOrCreate and getInstance. init must be called with a Context before appOpenId or
 * advertisingId hold anything but empty strings. The advertising ID is requested from
 * AdvertisingIdClient first and, if it is still empty when the thread checks, from AdIdProvider,
 * with each step catching its own errors.
 */
package ads.manager

import android.content.Context
import androidx.ads.identifier.AdvertisingIdClient
import androidx.ads.identifier.AdvertisingIdInfo
import com.google.android.gms.ads.MobileAds
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.MoreExecutors

class AdConfig private constructor() {

    var appOpenId = ""
        private set
    private var advertisingId: String = ""
    companion object {
        /**
         * Volatile makes the instance written under the lock visible to threads that take the
         * unlocked first check in getOrCreate.
         */
        @Volatile
        private var instance: AdConfig? = null
        fun getOrCreate(): AdConfig {
            if (instance == null) {
                synchronized(AdConfig::class.java) {
                    if (instance == null) {
                        instance = AdConfig()
                    }
                }
            }
            // Only the first caller that sees a null instance under the lock creates one; a racing
            // second caller finds it there and keeps it.
            return instance!!
        }

        @JvmStatic
        fun getInstance(): AdConfig {
            return getOrCreate()
        }
    }

    fun init(context: Context) {
        initIds(context)
    }

    private fun initIds(context: Context) {
        var appId = ""
        try {

            // getIdentifier returns 0 when no string has this name, and getString(0) then throws,
            // so a missing resource leaves appId empty.
            appId = context.applicationContext.getString(
                context.applicationContext.resources.getIdentifier(
                    "admob_app_id",
                    "string",
                    context.applicationContext.packageName
                )
            )
        } catch (e: Exception) {
            appId = ""
        }
        MobileAds.initialize(context, appId)
        try {

            // A missing resource is ignored here, so appOpenId keeps its previous value, which is
            // empty on the first init.
            appOpenId = context.applicationContext.getString(
                context.applicationContext.resources.getIdentifier(
                    "admob_app_open_id",
                    "string",
                    context.applicationContext.packageName
                )
            )
        } catch (e: Exception) {

        }
        fetchAdvertisingId(context)

    }


    private fun fetchAdvertisingId(ctx: Context) {
        try {
            val thread = Thread(Runnable {
                try {
                    if (AdvertisingIdClient.isAdvertisingIdProviderAvailable(ctx.applicationContext)) {
                        val info = AdvertisingIdClient.getAdvertisingIdInfo(ctx.applicationContext)
                        // The direct executor runs onSuccess on the thread that completes the
                        // future, which can be after the fallback check below has already run.
                        Futures.addCallback(info, object : FutureCallback<AdvertisingIdInfo?> {
                            override fun onSuccess(info: AdvertisingIdInfo?) {
                                if (info != null) {
                                    advertisingId = info.id
                                }

                            }

                            override fun onFailure(t: Throwable) {

                            }

                        }, MoreExecutors.directExecutor())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // A null id from AdIdProvider is stored as an empty string, so advertisingId
                    // is never null.
                    if (advertisingId.length <= 0) {
                        advertisingId = AdIdProvider.getAdInfo(ctx.applicationContext).id ?: ""

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
            thread.start()
        } catch (e: Exception) {
        }
    }
}
