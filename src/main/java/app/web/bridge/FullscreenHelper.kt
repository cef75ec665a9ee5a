package app.web.bridge

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import app.config.AppConfig
import app.consent3.ConsentHandler
import app.support.BackPressedCallback
import app.windowcompat.Api35WindowInsetsController

class FullscreenHelper(val context: Context) {
    var customView: View? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    var customViewContainer: FrameLayout? = null
    var originalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    val backCallback = BackPressedCallback(6, this, false)

    fun exitFullscreen() {
        val view = customView ?: return
        // Walk the context chain up to the hosting activity, if any.
        var ctx = context
        var activity: Activity? = null
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }

        backCallback.isEnabled = false
        backCallback.remove()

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

        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    companion object {
        @JvmStatic
        fun setSystemBarsVisible(visible: Boolean, activity: Activity) {
            val window = activity.window
            val keyboardController = AppConfig(activity.window.decorView)
            val controller: ConsentHandler =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    Api35WindowInsetsController(window, keyboardController)
                } else {
                    ConsentHandler(window, keyboardController)
                }
            val insetsController = controller.primary as WindowInsetsController
            if (visible) {
                // 519: system bars
                insetsController.show(519)
                return
            }
            controller.enterImmersiveMode()
            insetsController.hide(519)
        }
    }
}
