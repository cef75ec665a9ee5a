/*
 * Creates the NestedScrollWebView for an AndroidView factory and starts its first load, choosing
 * one of two setups by variant. Variant 0 treats holder as a WebViewHolder and controller as a
 * ProfileWebLinkViewerController, then rewrites theme and locale query values to the current ones.
 * Any other variant treats holder as a callback and controller as a StellaProfileWebController,
 * resets that controller's per-attach state and appends theme and tab parameters. Wrong holder or
 * controller types fail with a ClassCastException when the view is created.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.content.Context
import android.content.IntentFilter
import android.view.ViewGroup
import androidx.core.net.toUri
import com.google.android.gms.ads.internal.util.h0_2
import kotlinx.coroutines.launch
import app.logging.Forest
import app.web.bridge.WebBridgeCallback
import webbridge.configureWebView
import webbridge.getThemeName
import app.weltevel.WebViewHolder
import java.util.Locale

class WebViewFactory(
    val holder: Any,
    val controller: WebBridgeCallback,
    val url: String,
    val variant: Int,
) : (Context) -> NestedScrollWebView {
    override fun invoke(context: Context): NestedScrollWebView = when (variant) {
        0 -> (holder as WebViewHolder).run {
            val c = controller as ProfileWebLinkViewerController
            NestedScrollWebView(context).also { wv ->
                webView = wv
                wv.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                )
                c.webView = wv
                val bridge = c.bridge
                wv.configureWebView(bridge, onUpdateCanGoBack = c::updateCanGoBack, onMainFrameLoadFailed = {})

                val ctx = wv.context
                val baseUri = url.toUri()
                val qp = baseUri.queryParameterNames
                // Existing theme and locale values are replaced with the current ones.
                val finalUrl = if (qp.contains("theme") || qp.contains("locale")) {
                    val systemLocale = Locale.getDefault()
                    val builder = baseUri.buildUpon().clearQuery()

                    qp.forEach { key ->
                        val values = baseUri.getQueryParameters(key)
                        when (key) {
                            "theme" -> builder.appendQueryParameter(key, ctx.getThemeName())
                            "locale" -> {
                                val languageTag = values.firstOrNull()
                                val localeValue = when {
                                    languageTag?.contains('-') == true -> systemLocale.toLanguageTag()
                                    else -> systemLocale.language
                                }
                                builder.appendQueryParameter(key, localeValue)
                            }
                            else -> values.forEach { builder.appendQueryParameter(key, it) }
                        }
                    }
                    builder.build().toString()
                } else {
                    url
                }
                Forest.info("[Stella] WebLink loadUrl url=$finalUrl")
                wv.loadUrl(finalUrl)
            }
        }
        else -> {
            @Suppress("UNCHECKED_CAST")
            val onCreated = holder as (NestedScrollWebView) -> Unit
            val s = controller as StellaProfileWebController
            val wv = NestedScrollWebView(context)
            // The callback receives the view before layout params and bridge setup are applied.
            onCreated(wv)
            wv.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            // Each attach increments the count and resets the failure and readiness flags before
            // loading starts.
            s.attachCount += 1L
            s.loadFailed = false
            s.webView = wv
            s.pageReady = false
            s.updateLoading(true)
            // The previous attach job is cancelled before a new one replaces it in attachJob.
            s.attachJob?.cancel()
            s.attachJob = s.coroutineScope.launch { s.onAttached() }
            // The download-complete receiver is registered only once.
            val downloads = s.downloadObserver
            if (!downloads.registered) {
                // The flag is set before the call, so the registration is not attempted again on
                // later attaches, even if this call fails.
                downloads.registered = true
                androidx.core.content.a_2.d(
                    downloads.context as Context,
                    downloads.receiver as h0_2,
                    IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"),
                    null,
                    2,
                )
            }
            val bridge = s.bridge
            val tab = s.navArgs.tab
            wv.configureWebView(
                bridge,
                onUpdateCanGoBack = s::updateCanGoBack,
                onMainFrameLoadFailed = s::onMainFrameLoadFailed,
            )
            val builder = url.toUri().buildUpon()
                .appendQueryParameter("theme", wv.context.getThemeName())
            if (!tab.isBlank()) {
                val path = builder.build().path
                if (path.isNullOrEmpty()) {
                    builder.path("/")
                }
                builder.appendQueryParameter("tab", tab)
            }
            val finalUrl = builder.build().toString()
            Forest.info("[Stella] WebView loadUrl url=$finalUrl")
            wv.loadUrl(finalUrl)
            wv
        }
    }
}
