/*
 * One chrome client with two behaviors chosen by type. With type 0 it passes the next received
 * page icon to the holder's iconCallback. With type 1 it logs console messages and shows or hides
 * fullscreen custom views through a FullscreenHelper. Other combinations fall back to the default
 * WebChromeClient behavior. The owner is cast on each call, so it must match the type it was
 * created with.
 */
package app.bookmark3

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.logging.Forest
import app.web.WebViewHolder
import app.web.bridge.FullscreenHelper
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebEditAction

// type 0: owner is a WebViewHolder waiting for a page icon; type 1: owner is a FullscreenHelper.
class WebChromeDelegate(val owner: Any, val type: Int) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (type != 1) {
            return super.onConsoleMessage(consoleMessage)
        } else {
            val msg = consoleMessage.message()
            Forest.debug("[Stella] WebView console: $msg")
            // Returning true marks the message handled.
            return true
        }
    }

    override fun onHideCustomView() {
        if (type != 1) {
            super.onHideCustomView()
            return
        }
        (owner as FullscreenHelper).hideCustomView()
    }

    override fun onReceivedIcon(
        view: WebView,
        bitmap: Bitmap
    ) {
        if (type != 0) {
            super.onReceivedIcon(view, bitmap)
        } else {
            super.onReceivedIcon(view, bitmap)
            val holder = owner as WebViewHolder
            (holder.iconCallback as BookmarkAddWebEditAction?)?.invoke(bitmap);
            holder.iconCallback = null;
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {

        if (type != 1) {
            super.onShowCustomView(view, callback)
            return
        }
        val fsHelper = owner as FullscreenHelper
        val doneCallback = fsHelper.backCallback;

        var act: Activity? = null;
        var ctx = fsHelper.context
        // Walks the wrapper chain until an Activity is found; a context that is not a
        // ContextWrapper leaves act null.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                act = ctx
                break
            }
            ctx = ctx.baseContext
        }

        // Only one custom view is shown at a time; calling onCustomViewHidden tells the page its
        // request ended.
        if (act == null || fsHelper.customView != null) {
            Forest.warn("[Stella] WebView full screen not available activity=${act}")
            callback.onCustomViewHidden()
            return
        }

        val decor = act.window.decorView as ViewGroup
        val container = FrameLayout(act)
        container.setBackgroundColor(Color.BLACK)
        container.addView(view, FrameLayout.LayoutParams(-1, -1))
        fsHelper.customViewContainer = container
        decor.addView(container, ViewGroup.LayoutParams(-1, -1))

        fsHelper.customView = view;
        fsHelper.customViewCallback = callback;
        // The prior orientation is kept in the helper before being overridden.
        fsHelper.originalOrientation = act.requestedOrientation
        act.requestedOrientation = 6
        FullscreenHelper.setSystemBarsVisible(false, act)

        (act as? ComponentActivity)?.onBackPressedDispatcher
            ?.addCallback(doneCallback)
        // Enabled even when the activity is not a ComponentActivity and nothing was registered.
        doneCallback.isEnabled = true
        return
    }
}
