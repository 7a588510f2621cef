/*
 * Contract for an ad that is loaded first and shown later.
 */
package app.ads.interstitial

interface InterstitialAdApi {

    fun load()

    fun show()

    fun isLoaded(): Boolean

}
