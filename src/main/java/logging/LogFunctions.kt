package logging

/*
 * The app's log as top-level functions, for the callers that import them one by one; written under
 * the "GameHome" tag like the logging objects.
 */

private const val TAG = "GameHome"

fun info(message: String) {
    android.util.Log.i(TAG, message)
}

fun logw(message: String) {
    android.util.Log.w(TAG, message)
}

fun error(message: String) {
    android.util.Log.e(TAG, message)
}
