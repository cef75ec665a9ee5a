package app.web.bridge

import android.content.Context
import android.content.res.Configuration
import android.webkit.CookieManager
import app.bookmark3.WebChromeDelegate
import app.player.PlayerWebViewClient
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView
import java.util.WeakHashMap

val allowedSchemes: Set<String> =
    setOf("http", "https", "about", "javascript", "data", "blob")
val basicSchemes: Set<String> = setOf("http", "https")

/**
 * Keys are held weakly, so an entry does not keep its view alive; releaseWebView also removes it
 * explicitly.
 */
val webViewStates = WeakHashMap<NestedScrollWebView, FullscreenHelper>()

/**
 * Configures a NestedScrollWebView and tears it down. configureWebView enables cookies, JavaScript
 * and DOM storage, installs the chrome and page clients, records a FullscreenHelper for each view,
 * and exposes one WebBridge under four names. releaseWebView reverses this: it leaves fullscreen,
 * removes the same four names and destroys the view. themeName derives "dark" or "light" from the
 * night mode.
 */
fun NestedScrollWebView.configureWebView(
    bridge: WebBridge,
    onRequestBridgeUpdate: Function1<Any?, Any?>,
    onBridgeReady: Function0<Any?>,
) {
    CookieManager.getInstance().apply {
        setAcceptCookie(true)
        setAcceptThirdPartyCookies(this@configureWebView, true)
    }
    setBackgroundColor(context.getColor(R.color.basic_token_sys_background))
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        defaultTextEncodingName = "UTF-8"
        // Fixed at 100 so the system font scale does not enlarge page text.
        textZoom = 100
        loadWithOverviewMode = true
        useWideViewPort = true
    }
    val fullscreenHelper = FullscreenHelper(context).also {
        webViewStates[this] = it
    }
    webChromeClient = WebChromeDelegate(fullscreenHelper, 1)
    webViewClient = PlayerWebViewClient(onBridgeReady, onRequestBridgeUpdate)
    // The same bridge object is registered under each name; releaseWebView must remove these same
    // four.
    addJavascriptInterface(bridge, "AndroidBridge")
    addJavascriptInterface(bridge, "GamingHubBridge")
    addJavascriptInterface(bridge, "GamingHubNativeBridge")
    addJavascriptInterface(bridge, "GamingHubNative")
}

val Context.themeName: String
    get() = if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
        "dark"
    } else {
        "light"
    }

fun NestedScrollWebView.releaseWebView() {
    // Leaves fullscreen first so any custom view is detached, then removes the interfaces and
    // stops loading before destroy, which comes last.
    webViewStates.remove(this)?.exitFullscreen()

    removeJavascriptInterface("AndroidBridge")
    removeJavascriptInterface("GamingHubBridge")
    removeJavascriptInterface("GamingHubNativeBridge")
    removeJavascriptInterface("GamingHubNative")
    stopLoading()
    destroy()
}
