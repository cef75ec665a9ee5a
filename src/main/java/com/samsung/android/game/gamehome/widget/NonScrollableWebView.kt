/*
 * A WebView that ignores generic scroll events such as mouse wheel input, while touch handling
 * stays unchanged.
 */
package com.samsung.android.game.gamehome.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class NonScrollableWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    override fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        // Returning false leaves the scroll event unconsumed and skips WebView's own scrolling.
        if (event?.action == MotionEvent.ACTION_SCROLL) {
            return false
        }
        return super.onGenericMotionEvent(event)
    }
}
