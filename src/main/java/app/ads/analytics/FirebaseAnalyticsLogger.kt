/*
 * Sends each key/value pair to Firebase Analytics in a fresh Bundle, always under the same fixed
 * event name, whatever the key.
 */
package app.ads.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsLogger(
  private val context: Context
) : AnalyticsLogger {

  override fun logEvent(key: String, value: String) {
    val bundle = Bundle()
    bundle.putString(key, value)
    FirebaseAnalytics.getInstance(context).logEvent("ADVERB_ERROR", bundle)
  }
}
