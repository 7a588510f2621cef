/*
 * Holds one shared timeout constant: thirty seconds, in milliseconds.
 */
package app.util2

class AdTimeout {
    companion object {
        val TIMEOUT_MILLIS: Long = 30000
    }
}
