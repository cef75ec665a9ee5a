package com.samsung.android.game.gamehome.secret.weblink

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.samsung.android.game.gamehome.secret.compose.NestedScrollWebView
import com.samsung.android.game.gamehome.secret.compose.ProfileWebLinkViewerController
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileWebLinkNavArgs

/**
 * The web-link screen's content: the page of navArgs.url in a web view whose messages go through
 * the controller's bridge. Back goes back in the page's history while it has one; otherwise the
 * activity's own back callback finishes it.
 */
@Composable
fun ProfileWebLinkViewerRoute(navArgs: ProfileWebLinkNavArgs, activity: ComponentActivity) {
    val coroutineScope = rememberCoroutineScope()
    val controller = remember {
        ProfileWebLinkViewerController(activity, coroutineScope, navArgs, activity.onBackPressedDispatcher) {}
    }
    BackHandler(enabled = controller.canGoBackState.value) { controller.webView?.goBack() }
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            NestedScrollWebView(context).apply {
                controller.webView = this
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = object : WebViewClient() {
                    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
                        controller.updateCanGoBack(view.canGoBack())
                    }
                }
                // The names the web pages call the bridge by.
                listOf("AndroidBridge", "GamingHubBridge", "GamingHubNativeBridge", "GamingHubNative")
                    .forEach { addJavascriptInterface(controller.bridge, it) }
                loadUrl(navArgs.url)
            }
        },
    )
}
