/*
 * Reports whether the device has a usable network. It checks the active network first and then,
 * failing that, the Wi-Fi network; any exception yields false.
 */
package app.util2

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager

object NetworkUtils {
    fun isNetworkAvailable(context: Context): Boolean {
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            var isNetworkAvailable = networkInfo?.isConnectedOrConnecting ?: false

            // Wi-Fi counts only if it is enabled and its state text reads CONNECTED. Missing Wi-Fi
            // info turns into the text "null", so the result is false.
            if (!isNetworkAvailable) {
                val wifiManager =
                    context.getSystemService(Context.WIFI_SERVICE) as WifiManager
                val wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                isNetworkAvailable = wifiManager.isWifiEnabled && wifiNetworkInfo?.state.toString().equals("CONNECTED", ignoreCase = true)
            }

            isNetworkAvailable
        } catch (e: Exception) {
            e.message
            false
        }
    }
}
