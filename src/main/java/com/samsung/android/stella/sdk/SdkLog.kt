/*
 * Thin wrapper over android.util.Log that puts TAG_PREFIX in front of every caller tag. The
 * overloads differ only in log level and whether a throwable is attached.
 */
package com.samsung.android.stella.sdk

import android.util.Log

internal object SdkLog {
    private const val TAG_PREFIX = "Stella_SDK@"

    fun e(tag: String, message: String) {
        Log.e("$TAG_PREFIX$tag", message)
    }

    fun e(tag: String, message: String, throwable: Throwable) {
        Log.e("$TAG_PREFIX$tag", message, throwable)
    }

    fun d(tag: String, message: String) {
        Log.d("$TAG_PREFIX$tag", message)
    }

    fun i(tag: String, message: String) {
        Log.i("$TAG_PREFIX$tag", message)
    }

    fun w(tag: String, message: String) {
        Log.w("$TAG_PREFIX$tag", message)
    }

    fun w(tag: String, message: String, throwable: Throwable) {
        Log.w("$TAG_PREFIX$tag", message, throwable)
    }
}
