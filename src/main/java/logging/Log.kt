package logging

/**
 * Short log of the app, written under the "GameHome" tag.
 */
object Log {

    private const val TAG = "GameHome"

    fun d(message: String) {
        android.util.Log.d(TAG, message)
    }

    fun e(message: String) {
        android.util.Log.e(TAG, message)
    }
}
