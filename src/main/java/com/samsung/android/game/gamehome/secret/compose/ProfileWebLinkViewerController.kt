/*
 * Serves as the web bridge callback for the profile web-link viewer and holds the Compose state
 * that the screen reads. Bridge events set the loading, enabled and scroll-ownership states, hand
 * links to bridgeListener and pass payloads to onBackPayload. Scroll position and back-navigation
 * state arrive from the web view's own callbacks. The web view reference is attached only after
 * the view is created, so script calls made before then are dropped.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileWebLinkNavArgs
import com.samsung.android.game.gamehome.secret.web.StellaScrollOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.logging.Forest
import org.json.JSONException
import org.json.JSONObject
import stella.client.StellaWebViewTokens as WebViewTokens
import app.web.bridge.WebBridge
import app.web.bridge.WebBridgeCallback
import webbridge.getThemeName
import weblink.WebLinkLauncher
import java.util.Locale

class ProfileWebLinkViewerController(
    val context: Context,
    val coroutineScope: CoroutineScope,
    val navArgs: ProfileWebLinkNavArgs,
    val navController: androidx.activity.OnBackPressedDispatcher,
    val onBackPayload: (JSONObject?) -> Unit
) : WebBridgeCallback {
    /**
     * Both are assigned from outside this class; webView is set by WebViewFactory and stays null
     * until the view exists.
     */
    var bridgeListener: WebLinkLauncher? = null
    var webView: NestedScrollWebView? = null
    val bridge = WebBridge(this)
    /**
     * canGoBackState is fed by the configureWebView callback in the factory, and webScrollYState
     * by the scroll-Y listener that WebViewUpdater installs.
     */
    val canGoBackState = mutableStateOf(false)
    val webOwnsScrollState = mutableStateOf(false)
    val scrollOwnerState = mutableStateOf<StellaScrollOwner?>(null)
    val loadingState = mutableStateOf(false)
    val enabledState = mutableStateOf(false)
    val webScrollYState = mutableStateOf(0)
    val scrollProgressState = mutableStateOf(0.0f)

    override fun setLoading(isLoading: Boolean) {
        loadingState.value = isLoading
    }
    override fun setEnabled(enabled: Boolean) {
        enabledState.value = enabled
    }
    /**
     * These callbacks are accepted but do nothing.
     */
    override fun reportEvent(type: String, name: String, category: String, label: String, value: String?) {}
    override fun onStatus(url: String, title: String) {}
    override fun onShare(url: String, title: String, paramsJson: String) {
        // The listener is read inside the launched coroutine, so one attached after the event but
        // before the coroutine runs still receives it; blank params are passed as null.
        if (url.isBlank()) return
        Forest.debug("[Stella] WebLink OPEN_IN_APP_LINK title=$title, url=$url")
        coroutineScope.launch {
            val l = bridgeListener ?: return@launch
            val params = if (paramsJson.isBlank()) null else paramsJson
            l.launchInAppLink(url, title, params)
        }
    }
    override fun onNavigate(url: String) {
        if (url.isBlank()) return
        coroutineScope.launch {
            bridgeListener?.launchExternalLink(url)
        }
    }
    override fun onClose() {}
    override fun onPayload(requestId: Any?, payload: JSONObject?) {
        coroutineScope.launch {
            onBackPayload.invoke(payload)
        }
    }
    @Throws(JSONException::class)
    override fun onFinish() {
        // Clearing the owner makes isScrollLocked fall back to webOwnsScrollState until a new
        // owner is attached.
        enabledState.value = false
        scrollOwnerState.value = null
        // Tokens are sent only when the access token is non-blank; otherwise game init goes out
        // with null tokens.
        val tokens = navArgs.accessToken.takeUnless { it.isBlank() }?.let {
            WebViewTokens(accessToken = it, refreshToken = navArgs.refreshToken)
        }
        val theme = context.getThemeName()
        bridge.sendGameInit(navArgs.gameId, Locale.getDefault().toLanguageTag(), theme, tokens, navArgs.characterKey)
        val themeChanged = JSONObject()
            .put("method", "THEME_CHANGED")
            .put("params", JSONObject().put("theme", theme))
        // Each finish resends both the init message and the current theme.
        bridge.dispatchToWeb(themeChanged, immediate = false)
    }
    override fun onProgress(value: Double) {}
    override fun setOption(script: String, immediate: Boolean) {
        val view = webView ?: return
        // Runs the script right away or queues it on the view's thread.
        if (immediate) {
            view.evaluateJavascript(script, null)
        } else {
            view.post { view.evaluateJavascript(script, null) }
        }
    }
    override fun setVisible(webOwnsScroll: Boolean) {
        webOwnsScrollState.value = webOwnsScroll
    }

    override fun attachScrollOwner(owner: StellaScrollOwner) {
        scrollOwnerState.value = owner
    }

    // Without an explicit scroll owner, the web page's reported scroll state decides.
    fun isScrollLocked(): Boolean = when (scrollOwnerState.value) {
        null -> webOwnsScrollState.value
        StellaScrollOwner.Web -> true
        else -> false
    }

    fun updateCanGoBack(canGoBack: Boolean) {
        canGoBackState.value = canGoBack
    }

    fun updateWebScrollY(scrollY: Int) {
        webScrollYState.value = scrollY
    }

    /**
     * Every result callback answers the given request with an auth.token_unavailable error.
     */
    override fun onResult(requestId: Any?) {
        bridge.sendError("auth.token_unavailable", "Unable to issue webview token", requestId)
    }
}
