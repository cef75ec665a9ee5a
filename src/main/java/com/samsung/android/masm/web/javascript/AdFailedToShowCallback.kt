/*
 * Calls a page-side JavaScript function, named by jsCallback, with an error code and message by
 * loading a javascript: URL into the WebView. Nothing happens while jsCallback is null or after
 * the weakly held WebView has been collected. The call is wrapped in try/catch, so a script error
 * is only logged to the browser console.
 */
package com.samsung.android.masm.web.javascript

import android.webkit.WebView
import java.lang.ref.WeakReference
import java.util.Arrays

class AdFailedToShowCallback internal constructor(webView: WebView) {
    var jsCallback: String? = null
    private val webViewRef: WeakReference<WebView?> = WeakReference<WebView?>(webView)

    fun onAdFailedToShow(errorCode: Int, message: String) {
        if (jsCallback != null) {
            val callback = this.jsCallback!!

            val args = arrayOf<Any?>(errorCode, message)
            webViewRef.get()?.let { webView ->
                @Suppress("NAME_SHADOWING") var args = args
                args = Arrays.copyOf(args, 2)
                val requestUrl = StringBuilder("javascript:try{")
                requestUrl.append(callback)
                requestUrl.append("(")
                var delimiter = ""
                for (`object` in args) {
                    if (`object` == null) {
                        continue
                    }
                    requestUrl.append(delimiter)
                    // Only strings are quoted. Numbers such as the error code are written bare.
                    val isString = `object` is String
                    if (isString) requestUrl.append("'")
                    // Backslashes are doubled before quotes are escaped, so the backslash added
                    // for a quote is not doubled itself. For example, code 3 with message it's
                    // gives
                    // javascript:try{cb(3,'it\'s');}catch(error){console.error(error.message);}
                    requestUrl.append(`object`.toString().replace("\\", "\\\\").replace("'", "\\'"))
                    if (isString) requestUrl.append("'")
                    delimiter = ","
                }
                requestUrl.append(");")
                requestUrl.append("}catch(error){console.error(error.message);}")
                webView.loadUrl(requestUrl.toString())
            }
        }
    }
}
