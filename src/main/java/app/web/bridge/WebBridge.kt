/*
 * Carries JSON messages between page JavaScript and native code. Four JavascriptInterface entry
 * points feed handleBridgeMessage, which parses the text, reads method, id and params, and maps
 * each known method to one listener call. An unknown method gets an error reply only when an id
 * was sent. Outgoing messages are built as JSON and passed through dispatchToWeb, which wraps them
 * in a script that tries several page handlers in turn and hands it to listener.setOption. Results
 * and errors echo the caller's id so the page can match replies.
 */
package app.web.bridge

import android.webkit.JavascriptInterface
import stella.client.StellaWebViewTokens as WebViewTokens
import logging.AppLog
import com.samsung.android.game.gamehome.secret.web.StellaScrollOwner
import org.json.JSONObject

class WebBridge(val listener: WebBridgeCallback) {

    /**
     * invoke, notify, send and postMessage behave the same, so the page may call any of these
     * names.
     */
    @JavascriptInterface
    fun invoke(message: String) {
        handleBridgeMessage(message)
    }

    @JavascriptInterface
    fun notify(message: String) {
        handleBridgeMessage(message)
    }

    @JavascriptInterface
    fun send(message: String) {
        handleBridgeMessage(message)
    }

    @JavascriptInterface
    fun postMessage(message: String) {
        handleBridgeMessage(message)
    }

    fun dispatchToWeb(payload: JSONObject, immediate: Boolean = false) {
        // JSONObject.quote turns the serialised payload into a JS string literal, so the page
        // receives a string, not an object. The script tries GamingHubNativeBridge, then
        // GamingHubBridge, then onGamingHubNativeMessage, and only when none exists fires both a
        // message event and a GamingHubNativeMessage event.
        val script = """
            (function(message) {
                if (window.GamingHubNativeBridge && typeof window.GamingHubNativeBridge.onMessage === 'function') {
                    window.GamingHubNativeBridge.onMessage(message);
                    return;
                }
                if (window.GamingHubBridge && typeof window.GamingHubBridge.onMessage === 'function') {
                    window.GamingHubBridge.onMessage(message);
                    return;
                }
                if (typeof window.onGamingHubNativeMessage === 'function') {
                    window.onGamingHubNativeMessage(message);
                    return;
                }
                window.dispatchEvent(new MessageEvent('message', { data: message }));
                window.dispatchEvent(new CustomEvent('GamingHubNativeMessage', { detail: message }));
            })(${JSONObject.quote(payload.toString())});
        """.trimIndent()
        // immediate defaults to false; among the senders here, only notifyScrollChanged passes
        // true.
        listener.setOption(script, immediate)
    }

    fun sendGameInit(gameId: String, locale: String?, theme: String?, tokens: WebViewTokens?, characterKey: String) {
        // A non-numeric id falls back to 0, e.g. "abc" gives gid 0 while "42" gives 42.
        val numericGameId = (gameId.toLongOrNull() ?: 0L)
        // With org.json, putting a null locale or theme leaves that key out instead of sending
        // null.
        val params = JSONObject()
            .put("gid", numericGameId)
            .put("locale", locale)
            .put("theme", theme)
        // Without tokens no token key is sent; with tokens the access token is always added, while
        // the refresh token and characterKey are added only when not blank.
        tokens?.let { payload ->
            val accessToken = payload.accessToken
            val refreshToken = payload.refreshToken
            params.put("token", accessToken)
            if (refreshToken.isBlank().not()) {
                params.put("refreshToken", refreshToken)
            }
        }
        if (characterKey.isBlank().not()) {
            params.put("characterKey", characterKey)
        }

        AppLog.info("[Stella] gameInit with gid $numericGameId, locale $locale, theme $theme")

        dispatchToWeb(
            JSONObject()
                .put("method", "GAME_INIT")
                .put("params", params),
        )
    }

    fun handleBridgeMessage(rawPayload: String) {
        AppLog.debug("[Stella] Web bridge message: $rawPayload")
        // Malformed text is logged and dropped with no reply, since no id can be read from it.
        val root = try {
            JSONObject(rawPayload)
        } catch (error: Exception) {
            AppLog.error("[Stella] Invalid bridge message", error)
            return
        }
        // An explicit JSON null id counts as no id, so error replies are skipped for it.
        val callId = root.opt("id").takeUnless { it == JSONObject.NULL }
        val params = root.optJSONObject("params")
        // A missing method reads as "", which falls to the else branch.
        when (root.optString("method")) {
            "REQUEST_TOKEN" -> {
                // Only the id is handed on; a request without an id is dropped.
                callId?.let { listener.onResult(it) }
            }
            "REQUEST_BACK_PRESSED" -> {
                val payload = params?.optJSONObject("payload")
                listener.onPayload(callId, payload)
            }
            "LAUNCH_GAME" -> {
                params?.optJSONObject("payload")
                listener.onClose()
            }
            "PAGE_READY" -> {
                listener.onFinish()
            }
            "IFRAME_MESSAGE" -> {
                AppLog.debug("[Stella] iframe message: $params")
            }
            "OPEN_EXTERNAL_LINK" -> {
                // optString gives "" for an absent url, so the listener always gets a non-null
                // string.
                listener.onNavigate(params?.optString("url") ?: "")
            }
            "SCROLL_LOCK", "SCROLL_LOCKED" -> {
                // Both spellings of the method map to the same call; a missing flag means false.
                listener.setVisible(params?.optBoolean("locked") ?: false)
            }
            "TAB_BAR_FLOATING_CHANGED" -> {
                listener.setEnabled(params?.optBoolean("floating") ?: false)
            }
            "CONTENT_RESIZED" -> {
                // Only positive heights are forwarded, e.g. 0 or a missing height sends nothing.
                val height = params?.optDouble("height", 0.0) ?: 0.0
                if (height > 0) {
                    listener.onProgress(height)
                }
            }
            "POPUP_OPEN_CHANGED" -> {
                listener.setLoading(params?.optBoolean("open") ?: false)
            }
            "SCROLL_OWNER_CHANGED" -> {
                val owner = params?.optString("owner")
                // Matches wireValue exactly; an unmatched or absent owner is logged and ignored.
                val bridgeOwner = StellaScrollOwner.entries.firstOrNull { it.wireValue == owner }
                if (bridgeOwner != null) {
                    listener.attachScrollOwner(bridgeOwner)
                } else {
                    AppLog.warn("[Stella] Unknown scroll owner: $owner")
                }
            }
            "SCROLL_POSITION" -> {
                // Intentionally ignored.
            }
            "DOWNLOAD_AUDIO" -> {
                // Each field falls back to "", except mimeType, where a blank value becomes null.
                val itemId = params?.optString("itemId") ?: ""
                val requestId = params?.optString("requestId") ?: ""
                val url = params?.optString("url") ?: ""
                val fileName = params?.optString("fileName") ?: ""
                val mimeType = params?.optString("mimeType")?.takeUnless { it.isBlank() }
                listener.reportEvent(itemId, requestId, url, fileName, mimeType)
            }
            "CANCEL_AUDIO_DOWNLOAD" -> {
                listener.onStatus(params?.optString("itemId") ?: "", params?.optString("requestId") ?: "")
            }
            "OPEN_IN_APP_LINK" -> {
                val url = params?.optString("url") ?: ""
                val title = params?.optString("title") ?: ""
                val tooltip = params?.optString("tooltip") ?: ""
                listener.onShare(url, title, tooltip)
            }
            else -> {
                // Passes the id when there is one; sendError sends nothing when it is null.
                sendError(
                    code = "bridge.method_unsupported",
                    message = "Unsupported method: ${root.optString("method")}",
                    id = callId,
                )
            }
        }
    }

    /**
     * The payload key is left out when payload is null, giving an empty result object.
     */
    fun sendResult(id: Any, payload: JSONObject?) {
        dispatchToWeb(
            JSONObject()
                .put(
                    "result",
                    JSONObject().apply {
                        payload?.let { put("payload", it) }
                    },
                )
                .put("id", id),
        )
    }

    fun sendError(code: String, message: String, id: Any?) {
        // Without an id the page could not match the reply, so none is sent.
        if (id == null) {
            return
        }
        dispatchToWeb(
            JSONObject()
                .put(
                    "error",
                    JSONObject()
                        .put("code", code)
                        .put("message", message),
                )
                .put("id", id),
        )
    }

    fun notifyInAppLinkClosed(payload: JSONObject?) {
        // Sent as a method message rather than a reply, so it carries no id.
        dispatchToWeb(
            JSONObject()
                .put("method", "IN_APP_LINK_CLOSED")
                .put(
                    "params",
                    JSONObject().apply {
                        payload?.let { put("payload", it) }
                    },
                ),
        )
    }

    fun notifyScrollChanged(scrollY: Int, viewportHeight: Int) {
        // Sent with immediate true, unlike the other messages built here.
        dispatchToWeb(
            JSONObject()
                .put("method", "OUTER_SCROLL_CHANGED")
                .put(
                    "params",
                    JSONObject()
                        .put("scrollY", scrollY)
                        .put("viewportHeight", viewportHeight),
                ),
            immediate = true,
        )
    }

    fun sendTokenResult(id: Any?, gameId: String, tokens: WebViewTokens) {
        // Uses the same gid fallback as sendGameInit; with a null id, org.json leaves the id key
        // out.
        val numericGameId = (gameId.toLongOrNull() ?: 0L)
        dispatchToWeb(
            JSONObject()
                .put(
                    "result",
                    JSONObject().apply {
                        put("gid", numericGameId)
                        put("token", tokens.accessToken)
                        tokens.refreshToken.takeIf { it.isBlank().not() }?.let { put("refreshToken", it) }
                    },
                )
                .put("id", id),
        )
    }

    companion object {
        @JvmStatic
        fun pendingDownloadJson(itemId: String, requestId: String): JSONObject = JSONObject()
            .put("itemId", itemId)
            .put("requestId", requestId)
    }

}
