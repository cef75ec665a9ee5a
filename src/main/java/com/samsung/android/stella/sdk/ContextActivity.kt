/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts.
 */
package com.samsung.android.stella.sdk

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

internal fun Context.findActivity(): Activity? {
    var ctx: Context? = this
    while (ctx != null) {
        // A context that is neither an Activity nor a wrapper ends the search with null.
        when (ctx) {
            is Activity -> return ctx
            is ContextWrapper -> ctx = ctx.baseContext
            else -> break
        }
    }
    return null
}
