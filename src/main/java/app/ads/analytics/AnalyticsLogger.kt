/*
 * Contract for recording a single string key and value pair.
 */
package app.ads.analytics

interface AnalyticsLogger {
  fun logEvent(key: String, value: String)
}
