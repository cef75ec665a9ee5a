/*
 * Passes video events from JavaScript in a web page to optional Kotlin callbacks; if a callback is
 * unset, the event is only logged. The object is added to a WebView under
 * NAME_JAVASCRIPT_INTERFACE, and the two javascript: URLs are loaded to resume or pause the page's
 * player. WebView calls these methods on a background thread, not the main thread.
 */
package com.samsung.android.game.gamehome.ui.main.video

import android.webkit.JavascriptInterface

import com.samsung.android.game.gamehome.log.logger.GLog

class YouTubeInterface {
    var onPlay : (() -> Unit)? = null
    var onStop : (() -> Unit)? = null
    var onError : (() -> Unit)? = null

    @JavascriptInterface
    fun onVideoStarted() {
        GLog.d("onVideoStarted from youtube web view")
        onPlay?.invoke()
    }

    @JavascriptInterface
    fun onVideoEnded() {
        GLog.d("onVideoEnded from youtube web view")
        onStop?.invoke()
    }

    @JavascriptInterface
    fun onError() {
        GLog.e("onError from youtube web view")
        onError?.invoke()
    }

    companion object {
        const val NAME_JAVASCRIPT_INTERFACE = "Android"
        const val CALL_JAVASCRIPT_RESUME = "javascript:resumeVideoByOffPlayer()"
        const val CALL_JAVASCRIPT_PAUSE = "javascript:pauseVideoByOffPlayer()"
    }
}
