package com.samsung.android.game.gamehome.gmp.ui.web

import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Forest
import org.json.JSONObject
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository as GmpProvider
import java.util.concurrent.TimeUnit

/**
 * The javascript interface to communicate with GMP web pages.
 */
class GmpWebBridge(
    private val webView: WebView,
    private val webBridgeProvider: GmpProvider,
    private val callback: GmpWebActivity,
    val coroutineScope: CoroutineScope = callback.lifecycleScope
) {

    /**
     * The activity is finishing or destroyed, or the call is sent from an inappropriate URL.
     *
     * @param checkUrl true to check the URL
     *
     * @return true if [GmpWebBridge] must skip the task
     */
    private fun checkActivityAndUrl(checkUrl: Boolean): Boolean {
        val activityDeadOrFinishing = callback.isFinishing || callback.isDestroyed
        if (activityDeadOrFinishing) {
            Forest.info("isFinishing = ${callback.isFinishing}, isDestroyed = ${callback.isDestroyed}")
        }
        if (!checkUrl) {
            return activityDeadOrFinishing
        }

        val url = webView.url
        val urlValid =
            url != null && webBridgeProvider.isBaseUrl(url)

        if (!urlValid) {
            callback.navigateTo("url is not valid = $url")
        }
        return activityDeadOrFinishing || !urlValid
    }

    /**
     * Called from GMP web pages
     *
     * @param requestJson the text representation of JSON
     */
    @JavascriptInterface
    fun getAppInfo(requestJson: String) {
        if (checkActivityAndUrl(false)) return
        coroutineScope.launch(Dispatchers.IO) {
            // Each requested app filled with its install state on this device.
            val appsInfo = webBridgeProvider.readValue(requestJson)

            webView.post { if (!checkActivityAndUrl(true)) webView.loadUrl("javascript:getAppInfo('$appsInfo');") }
        }
    }

    /**
     * Called from GMP web pages
     */
    @JavascriptInterface
    fun getAuthinfo() {
        Forest.debug("getAuthInfo")
        if (checkActivityAndUrl(false)) return
        coroutineScope.launch(Dispatchers.Default) {
            val authInfoJson = webBridgeProvider.getAuthInfoJson()
            webView.post {
                if (!checkActivityAndUrl(true)) {
                    webView.loadUrl("javascript:getAuthinfo('$authInfoJson');")
                }
            }
        }
    }

    /**
     * GMP page calls this function on the hardware back key is pressed.
     */
    @JavascriptInterface
    fun goBack() {
        Forest.debug("")
        webView.post { callback.finishPage() }
    }

    /**
     * Called from GMP web pages
     */
    @JavascriptInterface
    fun handshake() {
        Forest.debug("handshake, isSkip = ${checkActivityAndUrl(false)}")
        if (checkActivityAndUrl(false)) {
            return
        }
        val startTime = System.currentTimeMillis()
        coroutineScope.launch(Dispatchers.Default) {
            val responseJsonStr = webBridgeProvider.getHandshakeJson()
            if (responseJsonStr.isBlank()) {
                callback.navigateTo("handShake is empty")
            }

            webView.post {
                // report handshakes that took longer than three seconds
                val elapsed = System.currentTimeMillis() - startTime
                if (elapsed > TimeUnit.SECONDS.toMillis(3)) {
                    callback.navigateTo("getHandshakeJson time is =$elapsed")
                }
                if (!checkActivityAndUrl(true)) {
                    webView.loadUrl("javascript:handshake('$responseJsonStr');")
                }
            }
        }
    }

    /**
     * Called when the "get" button in the WebView is clicked.
     *
     * @param requestJson the information sent with the new request of launch application form the GMP site.
     */
    @JavascriptInterface
    fun launchApp(requestJson: String) {
        if (!checkActivityAndUrl(false) && !requestJson.isEmpty()) {
            try {
                val requestObj = JSONObject(requestJson)
                val packageName = requestObj.optString("name")
                val appType = requestObj.optString("type")

                if (!packageName.isBlank() && "MOBILE".equals(appType, ignoreCase = true)) {
                    // Package name is not empty and the request is an android application (not sticker).
                    webView.post { callback.openExternalUrl(packageName) }
                }
            } catch (e: Exception) {
                callback.navigateTo("launchApp Exception : $e")
            }
        }
    }

    /**
     * Called from GMP web pages
     */
    @JavascriptInterface
    fun preOrderApp(requestJson: String) {
        callback.navigateTo("preOrderApp : $requestJson")
    }

    /**
     * Requests the refresh of AccessToken and sends the refreshed information back to the web page.
     */
    @JavascriptInterface
    fun refreshAuthorization() {
        if (checkActivityAndUrl(false)) return
        Forest.debug("refreshAuthorization")
        callback.runWhenReady {
            coroutineScope.launch {
                val convertedAuthorization = JSONObject()
                convertedAuthorization.put("Authorization", webBridgeProvider.getAccessToken())
                webView.post {
                    if (!checkActivityAndUrl(true)) {
                        webView.evaluateJavascript("refreshAuthorization(" + JSONObject.quote(convertedAuthorization.toString()) + ");", null)
                    }
                }
            }
        }
    }

    /**
     * Called from GMP web pages
     */
    @JavascriptInterface
    fun requestShareVia(requestJson: String) {
        if (!checkActivityAndUrl(false) && !requestJson.isBlank()) {
            try {
                val requestMsg = JSONObject(requestJson)
                val requestTitle = requestMsg.optString("title")
                val msgObj = requestMsg.getJSONArray("extras")
                if (msgObj.length() >= 1) {
                    val msgBody = msgObj.getJSONObject(0)
                    val qrCodeString = msgBody.optString("value")
                    if (requestTitle.isNotEmpty()) {
                        webView.post { callback.sendEvent(requestTitle, qrCodeString) }
                    } else {
                        Forest.error("title is empty")
                    }
                } else {
                    Forest.error("extras is empty")
                }
            } catch (e: Exception) {
                callback.navigateTo("requestShareVia Exception : $e")
            }
        }
    }

    /**
     * Called from GMP web pages
     */
    @JavascriptInterface
    fun requestSignIn(requestJson: String) {
        if (checkActivityAndUrl(false)) return
        var url = ""
        try {
            val requestSignInObj = JSONObject(requestJson)
            url = requestSignInObj.optString("url")
        } catch (e: Exception) {
            callback.navigateTo("requestSignIn Exception : $e")
        }

        webView.post { if (!checkActivityAndUrl(true)) callback.loadUrl(url) }
    }

    @JavascriptInterface
    fun setActionbarTitle(title: String) {
        Forest.debug("setActionbarTitle : $title")
        if (checkActivityAndUrl(false)) return
        webView.post { if (!checkActivityAndUrl(false)) callback.showMessage(title) }
    }

    /**
     * Sends the push notification information to websites.
     */
    @JavascriptInterface
    fun userStatus(key: String, value: String) {
        if (checkActivityAndUrl(false)) return

        if (key == "PushOn") {
            coroutineScope.launch(Dispatchers.Default) {
                val resultJson = webBridgeProvider.getUserStatusJson(key, value)
                webView.post {
                    if (!checkActivityAndUrl(false)) webView.loadUrl("javascript:userStatus('$resultJson');")
                }
            }
        }
    }

    /** Coming back to the page: a fresh token is sent to it, as on its own refresh request. */
    fun reloadGmpInfo() {
        refreshAuthorization()
    }
}
