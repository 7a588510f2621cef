/*
 * Contract a banner offers: a view to place, loading and teardown.
 */
package app.ads.banner

import android.view.View

interface BannerAd {

    val view: View?

    fun load()

    fun destroy()


}
