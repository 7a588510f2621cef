/*
 * Maps a BannerSize code to an AdMob AdSize: the large and medium codes map directly, and any
 * other code, including the standard banner and unknown values, falls to the screen-based path.
 */
package app.ads.banner.admob

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import app.ads.banner.BannerSize
import com.google.android.gms.ads.AdSize

class AdSizeResolver(private val context: Context, private val sizeType: Int) {

    fun resolve(): AdSize {
        return when (sizeType) {
            BannerSize.largeBanner -> {
                AdSize.LARGE_BANNER
            }
            BannerSize.mediumRectangle -> {
                AdSize.MEDIUM_RECTANGLE
            }
            else -> {
                getScreenAdSize(context)
            }
        }
    }

    private fun getScreenAdSize(context: Context): AdSize {
        // This path requires the context to be an Activity, since the cast throws otherwise.
        val display = (context as Activity).windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels
        val density = outMetrics.density
        return AdSize.BANNER
    }

}
