/*
 * Integer codes for banner sizes, 0 to 2, read through getters; AdSizeResolver turns each code
 * into an ad size.
 */
package app.ads.banner

class BannerSize {

    companion object BannerSizeCompanion {
        private const val BANNER = 0
        private const val LARGE_BANNER = 1
        private const val MEDIUM_RECTANGLE = 2

        val banner: Int
            get() = BANNER
        val largeBanner: Int
            get() = LARGE_BANNER
        val mediumRectangle: Int
            get() = MEDIUM_RECTANGLE
    }
}
