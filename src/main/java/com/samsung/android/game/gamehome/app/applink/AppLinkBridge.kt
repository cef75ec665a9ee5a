/*
 * Turns JSON text sent by page script into native actions, and sends JSON replies back into the
 * activity's WebView by running script in it. Each JavaScript entry point parses the text and
 * picks a branch by its "method" value. PAGE_READY starts a coroutine in the activity's lifecycle
 * scope that gathers init data and pushes an INIT action. The installation check answers straight
 * away from the package manager. Unknown methods get an error reply only when the request has an
 * id. Every reply goes through sendToWeb, which needs the activity's webView to still be set.
 */
package com.samsung.android.game.gamehome.app.applink

import android.content.pm.PackageManager
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.logging.Forest
import org.json.JSONObject

/**
 * NativeBridge contract for the App Link WebView.
 *
 * Web -> Native (request):
 * - { "id": "1", "method": "PAGE_READY" }
 * - { "id": "2", "method": "STELLA_INSTALLED" }
 *
 * Native -> Web (action):
 * - { "method": "INIT", "params": { "isAdult": true, "stellaSupported": true, "oneUiVersion": "", "gamingHubVersion": "" } }
 *
 * Native -> Web (response):
 * - { "id": "2", "result": { "stellaInstalled": true } }
 */
class AppLinkBridge(
    val activityHolder: AppLinkWebActivity,
) {
    /**
     * The four annotated methods all forward the same text to handleBridgeMessage, so page script
     * may call any of them under any of the names the activity registers.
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
    fun postMessage(message: String) {
        handleBridgeMessage(message)
    }

    @JavascriptInterface
    fun send(message: String) {
        handleBridgeMessage(message)
    }

    /**
     * WebView calls JavaScript interface methods on a background thread, not the main thread, so
     * replies are posted back to the view in sendToWeb.
     */
    fun handleBridgeMessage(message: String) {
        val activity = activityHolder
        Forest.debug("[AppLink] Web bridge message: $message")
        // Text that is not a JSON object is logged and dropped without a reply, because no id can
        // be read from it.
        val request = try {
            JSONObject(message)
        } catch (e: Exception) {
            Forest.error("[AppLink] Invalid bridge message", e)
            return
        }

        // A missing id and an explicit JSON null both become null, and any other value is echoed
        // back unchanged: {"id":"2"} is answered with "id":"2", and {"id":7} is answered with 7.
        val requestId = request.opt("id")?.takeUnless { it == JSONObject.NULL }
        // A missing method reads as an empty string, so the request falls to the else branch.
        val method = request.optString("method")

        when (method) {
            "PAGE_READY" -> {
                // buildInitInfo suspends, so it runs in the activity's lifecycle scope and is
                // cancelled if the activity is destroyed. The INIT action carries no id, even when
                // PAGE_READY had one.
                activity.lifecycleScope.launch {
                    val initInfo = activity.buildInitInfo()
                    val params = JSONObject()
                        .put("isAdult", initInfo.isAdult)
                        .put("stellaSupported", initInfo.isStellaSupported)
                        .put("oneUiVersion", initInfo.oneUiVersion)
                        .put("gamingHubVersion", initInfo.gamingHubVersion)
                    Forest.info("[AppLink] INIT params=$params")
                    val payload = JSONObject()
                        .put("method", "INIT")
                        .put("params", params)
                    sendToWeb(payload)
                }
            }

            "STELLA_INSTALLED" -> {
                // Picks the reply form: with an id it sends a response whose result holds
                // stellaInstalled; without an id it sends an action under the same method name
                // with those params.
                val resultPayload: (Boolean) -> Unit = { installed ->
                    val params = JSONObject().put("stellaInstalled", installed)
                    Forest.info("[AppLink] STELLA_INSTALLED params=$params")
                    if (requestId != null) {
                        val response = JSONObject()
                            .put("result", params)
                            .put("id", requestId)
                        sendToWeb(response)
                    } else {
                        val payload = JSONObject()
                            .put("method", "STELLA_INSTALLED")
                            .put("params", params)
                        sendToWeb(payload)
                    }
                }

                // getPackageInfo throws NameNotFoundException when the package is absent. Any
                // other exception is logged and also counts as not installed.
                val installed = try {
                    activity.packageManager.getPackageInfo("com.samsung.android.stella.agent", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    Forest.info("[Stella] Stella Agent not installed (com.samsung.android.stella.agent)")
                    false
                } catch (e: Exception) {
                    Forest.error("[Stella] Failed to check agent installation", e)
                    false
                }
                resultPayload(installed)
            }

            else -> {
                // Unsupported methods without an id are ignored. For example,
                // {"id":"3","method":"FOO"} gets
                // {"error":{"code":"bridge.method_unsupported","message":"Unsupported method:
                // FOO"},"id":"3"}.
                if (requestId != null) {
                    val error = JSONObject()
                        .put("code", "bridge.method_unsupported")
                        .put("message", "Unsupported method: $method")
                    val response = JSONObject()
                        .put("error", error)
                        .put("id", requestId)
                    sendToWeb(response)
                }
            }
        }
    }

    fun sendToWeb(payload: JSONObject) {
        val activity = activityHolder
        val safePayload = payload.toString()
        // JSONObject.quote makes the payload text a JavaScript string literal, so receivers get a
        // string, not an object. The first page receiver found wins; if none is found, both a
        // MessageEvent and a CustomEvent are dispatched.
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
            })(${org.json.JSONObject.quote(safePayload)});
        """.trimIndent()

        // The script runs on the view's thread. If webView is null, for example after onDestroy,
        // the reply is dropped, and runCatching hides any failure to evaluate it.
        activity.webView?.post { activity.run { runCatching { activity.webView?.evaluateJavascript(script, null) } } }
    }
}
