package com.samsung.android.game.gamehome.gmp.ui.web

import android.content.pm.PackageManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import common.getInstallerPackageName
import common.getPackageInfoOrNull
import app.dispatch3.TaskDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Forest
import app.bigdata.GmpAppInfoPackages
import org.json.JSONObject
import com.samsung.android.game.gamehome.gmp.data.GmpProvider
import app.dispatch2.TaskRunnable
import toast.ToastHideRunnable
import app.web.HandshakeTask
import app.web.WebBridgeTask

/**
 * The javascript interface to communicate with GMP web pages.
 */
class GmpWebBridge(
    private val webView: WebView,
    private val webBridgeProvider: GmpProvider,
    private val callback: GmpWebActivity,
    val coroutineScope: CoroutineScope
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
            url != null && webBridgeProvider.baseUrls.any { url.startsWith(it, true) }

        if (!urlValid) {
            callback.showError("url is not valid = $url")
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
            val appsInfo = with(webBridgeProvider) {
                Forest.debug(requestJson)
                val appInfos = gson.fromJson(requestJson, GmpAppInfoPackages::class.java)

                for (appInfo in appInfos.appsInfo) {
                    when {
                        appInfo.type.equals("MOBILE", true) -> {
                            val pm = context.packageManager
                            val packageInfo = pm.getPackageInfoOrNull(appInfo.packageName)
                            if (packageInfo == null) {
                                // The package is not installed.
                                appInfo.installed = "N"
                                continue
                            }
                            appInfo.installed = "Y"
                            appInfo.disabled = when (pm.getApplicationEnabledSetting(appInfo.packageName)) {
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER -> "Y"
                                else -> "N"
                            }
                            appInfo.firstInstallTime = packageInfo.firstInstallTime
                            appInfo.versionCode = packageInfo.longVersionCode.toInt()
                            appInfo.versionName = packageInfo.versionName
                            appInfo.installer = pm.getInstallerPackageName(appInfo.packageName)
                        }
                        appInfo.type.equals("STICKER", true) -> {
                            // TODO implement sticker
                            Forest.error("sticker type is not implemented")

                            appInfo.installed = "N"
                        }
                        else -> {
                            // The app type is not supported.
                            appInfo.installed = "N"
                        }
                    }
                }
                gson.toJson(appInfos)
            }

            webView.post(WebBridgeTask(this@GmpWebBridge, appsInfo, 2))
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
                    WebBridgeTask(this@GmpWebBridge, authInfoJson, 3).run()
                }
            }
        }
    }

    /**
     * GMP page calls this function on the hardware back key is pressed.
     */
    @JavascriptInterface
    fun goBack() {
        Forest.debugEmpty()
        webView.post(ToastHideRunnable(this, 19))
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
                callback.showError("handShake is empty")
            }

            webView.post(HandshakeTask(startTime, this@GmpWebBridge, responseJsonStr))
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
                    webView.post(WebBridgeTask(this, packageName, 1))
                }
            } catch (e: Exception) {
                callback.showError("launchApp Exception : $e")
            }
        }
    }

    /**
     * Called from GMP web pages
     */
    @JavascriptInterface
    fun preOrderApp(requestJson: String) {
        callback.showError("preOrderApp : $requestJson")
    }

    /**
     * Requests the refresh of AccessToken and sends the refreshed information back to the web page.
     */
    @JavascriptInterface
    fun refreshAuthorization() {
        if (checkActivityAndUrl(false)) return
        Forest.debug("refreshAuthorization")
        callback.viewModel.refreshAuthorization(true) {
            coroutineScope.launch {
                val convertedAuthorization = JSONObject()
                convertedAuthorization.put("Authorization", webBridgeProvider.getAccessToken())
                webView.post {
                    if (!checkActivityAndUrl(true)) {
                        TaskDispatcher(28, this@GmpWebBridge, convertedAuthorization).run()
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
                        webView.post(TaskRunnable(this, requestTitle, qrCodeString, 19))
                    } else {
                        Forest.error("title is empty")
                    }
                } else {
                    Forest.error("extras is empty")
                }
            } catch (e: Exception) {
                callback.showError("requestShareVia Exception : $e")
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
            callback.showError("requestSignIn Exception : $e")
        }

        val signInTask: Runnable = TaskDispatcher(27, this, url)
        webView.post(signInTask)
    }

    @JavascriptInterface
    fun setActionbarTitle(title: String) {
        Forest.debug("setActionbarTitle : $title")
        if (checkActivityAndUrl(false)) return
        webView.post(WebBridgeTask(this, title, 0))
    }

    /**
     * Sends the push notification information to websites.
     */
    @JavascriptInterface
    fun userStatus(key: String, value: String) {
        if (checkActivityAndUrl(false)) return

        if (key == "PushOn") {
            coroutineScope.launch(Dispatchers.Default) {
                val resultJson = webBridgeProvider.getUserStatusJson(key)
                webView.post(
                    WebBridgeTask(this@GmpWebBridge, resultJson, 4)
                )
            }
        }
    }
}
