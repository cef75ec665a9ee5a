/*
 * Undoes a WebView custom view shown in fullscreen. exitFullscreen detaches the view and its
 * container, restores the saved orientation and the system bars of the hosting activity, and tells
 * the WebChromeClient callback that the view is hidden. It does nothing while customView is null.
 * The back callback starts disabled, and exitFullscreen disables it and removes it.
 */
package app.web.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

class FullscreenHelper(val context: Context) {
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    var customViewContainer: FrameLayout? = null
    /**
     * Written back to the activity on exit; until it is set, SCREEN_ORIENTATION_UNSPECIFIED is
     * restored.
     */
    var originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    /**
     * Created disabled, so it does not take back presses until enabled; when it runs, back leaves
     * fullscreen.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = exitFullscreen()
    }

    fun exitFullscreen() {
        // With no custom view there is nothing to undo, so a second call does nothing.
        val view = customView ?: return
        // Walk the context chain up to the hosting activity, if any.
        var ctx = context
        var activity: Activity? = null
        // Stops at the first Activity; a context that is not a ContextWrapper leaves activity
        // null, and orientation and bars are then left unchanged.
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }

        backCallback.isEnabled = false
        backCallback.remove()

        // The container is taken out of its parent first, then the custom view out of the
        // container, so neither stays in a view hierarchy.
        customViewContainer?.parent?.let { parent ->
            (parent as? ViewGroup)?.removeView(customViewContainer)
        }
        customViewContainer?.removeView(view)
        customViewContainer = null
        customView = null

        activity?.apply {
            requestedOrientation = originalOrientation
            setSystemBarsVisible(true, this)
        }

        // The callback is told only after the views are gone, then dropped so a later call cannot
        // notify it again.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    companion object {
        @JvmStatic
        fun setSystemBarsVisible(visible: Boolean, activity: Activity) {
            val window = activity.window
            val insetsController = WindowCompat.getInsetsController(window, window.decorView)
            if (visible) {
                insetsController.show(WindowInsetsCompat.Type.systemBars())
                return
            }
            // Swiping from an edge shows the bars for a moment while fullscreen.
            insetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            insetsController.hide(WindowInsetsCompat.Type.systemBars())
        }
    }
}
