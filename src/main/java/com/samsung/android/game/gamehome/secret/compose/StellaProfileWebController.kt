/*
 * Receives calls from a profile web page through WebBridge and turns them into Compose state or
 * view model actions. Most callbacks launch on coroutineScope before writing state, so the writes
 * happen in that scope's context. WebView tokens are cached for a single profile. pushGameInit
 * sends the profile and its tokens to the page only after onPageReady has set isReady, and it
 * cancels any earlier push still running. shouldWebHandleScroll and isWebScrollOwner combine the
 * popup, scroll owner and scroll flag states to decide who scrolls.
 */
package com.samsung.android.game.gamehome.secret.compose

import android.content.Context
import androidx.activity.z_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import app.web.bridge.DownloadBinding
import app.web.bridge.WebBridge
import app.web.bridge.WebBridgeCallback
import com.samsung.android.game.gamehome.secret.ProfileViewerViewModel
import com.samsung.android.game.gamehome.secret.model.navigation.ProfileViewerNavArgs
import com.samsung.android.game.gamehome.secret.web.StellaScrollOwner
import com.samsung.android.stella.sdk.model.server.StellaGameProfileBasic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.logging.Forest
import org.json.JSONException
import org.json.JSONObject
import request.PendingRequest
import stella.client.StellaWebViewTokens as WebViewTokens

internal class StellaProfileWebController(
    private val context: Context,
    private val viewModel: ProfileViewerViewModel,
    internal val navArgs: ProfileViewerNavArgs?,
    internal val coroutineScope: CoroutineScope,
    val activityComponent: z_2?,
    val onFinish: (() -> Unit)?,
    initialTopInset: Dp,
) : WebBridgeCallback {

    /**
     * Valid only for tokenProfile; both are set together.
     */
    private var cachedTokens: WebViewTokens? = null
    private var tokenProfile: StellaGameProfileBasic? = null
    var pendingRequest: PendingRequest? = null
    var webView: NestedScrollWebView? = null
    var isReady = false
    var selectedProfile: StellaGameProfileBasic? = null
    var refreshJob: Job? = null
    var tokenJob: Job? = null
    var lastRawY = 0L
    var isAttached = false

    private val webBridge = WebBridge(this)
    private val downloadBinding = DownloadBinding(context, this)

    /**
     * Starts at the inset given to the constructor.
     */
    val topInset = mutableStateOf(initialTopInset)

    /**
     * Used only as a fallback while the page has not reported a scroll owner.
     */
    val webOwnsScroll = mutableStateOf(false)

    val popupOpen = mutableStateOf(false)

    val scrollOwner = mutableStateOf<StellaScrollOwner?>(null)
    /**
     * Whole units, truncated from the page's reported height.
     */
    val contentHeight = mutableStateOf(0)
    val progress = mutableStateOf(0f)
    val tabBarFloating = mutableStateOf(false)
    val scrollLocked = mutableStateOf(false)
    val overlayVisible = mutableStateOf(false)

    /**
     * Starts true, and pushGameInit sets it true again on every push.
     */
    val loading = mutableStateOf(true)

    // region Token management

    /**
     * Obtain (cached or fresh) WebView tokens for the hero profile.
     *
     * @param profile Stella profile instance.
     * @param forceRefresh Force a fresh token request.
     * @return WebView tokens.
     */
    private suspend fun getWebViewTokens(profile: StellaGameProfileBasic, forceRefresh: Boolean): WebViewTokens {
        val cached = cachedTokens
        // The cache is reused only when the call is not forced, the access token is not blank and
        // the profile is equal; a cache for profile A asked for profile B fetches again.
        if (!forceRefresh && cached != null && !cached.accessToken.isBlank() && tokenProfile == profile) {
            return cached
        }

        // Suspends until the view model's flow emits its first tokens; ids are passed as strings.
        val bridge = viewModel.issueWebViewTokens(profile.companyId.toString(), profile.gameId.toString()).first()
        // Only cache the tokens while the profile is still the one being viewed.
        val av = viewModel.getViewerSession().value
        // Checked after the suspension because the viewed profile may have changed meanwhile; the
        // caller still gets the tokens even when they are not cached.
        if (av?.profile == profile) {
            cachedTokens = bridge
            tokenProfile = profile
        }
        return bridge
    }

    // endregion

    // region WebBridgeCallback

    override fun onTabBarFloatingChanged(floating: Boolean) {
        // The state write runs when the launched coroutine runs, so the log line can come before
        // it.
        coroutineScope.launch {
            tabBarFloating.value = floating
        }
        Forest.debug("[Stella] Tab bar floating changed: $floating")
    }

    override fun onDownloadAudio(
        requestId: String,
        traceId: String,
        url: String,
        title: String,
        fileName: String,
    ) {
        coroutineScope.launch {
            downloadBinding.download(requestId, traceId, url, title, fileName)
        }
    }

    override fun onScrollLocked(locked: Boolean) {
        coroutineScope.launch {
            scrollLocked.value = locked
        }
    }

    override fun onRequestToken(request: Any?) {
        coroutineScope.launch {
            // With no selected profile, the token request gets no reply.
            val profile = selectedProfile ?: return@launch
            webBridge.sendTokens(request, getWebViewTokens(profile, false))
        }
    }

    override fun onPageReady() {
        coroutineScope.launch {
            // Set before pushGameInit, which sends nothing unless isReady is true.
            isReady = true
            pushGameInit(false)
        }
    }

    override fun onLaunchGame() {
        coroutineScope.launch {
            viewModel.launchGame()
        }
    }

    override fun onScrollOwnerChanged(owner: StellaScrollOwner) {
        coroutineScope.launch {
            scrollOwner.value = owner
        }
        Forest.debug("[Stella] Scroll owner changed: $owner")
    }

    override fun onOpenExternalLink(url: String) {
        // Blank URLs are dropped without launching anything.
        if (url.isBlank()) return
        coroutineScope.launch {
            viewModel.openExternalLink(context, url)
        }
    }

    override fun onCancelAudioDownload(requestId: String, traceId: String) {
        coroutineScope.launch {
            downloadBinding.cancel(requestId, traceId)
        }
    }

    override fun onOpenInAppLink(url: String, title: String, type: String) {
        if (url.isBlank()) return
        Forest.debug("[Stella] OPEN_IN_APP_LINK title=$title, url=$url")
        coroutineScope.launch {
            viewModel.openInAppLink(url, title, type)
        }
    }

    override fun onRequestBackPressed(request: Any?, params: JSONObject) {
        coroutineScope.launch {
            webBridge.replyBackPressed(request, params)
        }
    }

    override fun setOption(script: String, externalBrowser: Boolean) {
        val webView = webView ?: return
        // With externalBrowser the script runs at once on the calling thread; otherwise it is
        // posted to run on the WebView's UI thread.
        if (externalBrowser) {
            webView.evaluateJavascript(script, null)
            return
        }
        webView.post {
            webView.evaluateJavascript(script, null)
        }
    }

    override fun onContentResized(height: Double) {
        coroutineScope.launch {
            // toInt truncates, so 812.7 becomes 812.
            contentHeight.value = height.toInt()
        }
    }

    override fun onPopupOpenChanged(open: Boolean) {
        coroutineScope.launch {
            updatePopupOpen(open)
        }
        Forest.debug("[Stella] Popup open changed: $open")
    }

    // endregion

    // region Scroll

    /**
     * Whether the WebView should handle scroll gestures.
     * Without a reported owner, the web's own scroll flag decides.
     */
    fun shouldWebHandleScroll(): Boolean =
        !popupOpen.value && when (scrollOwner.value) {
            // An open popup always gives false. Otherwise a Web owner gives true, no owner gives
            // webOwnsScroll, and any other owner gives false.
            StellaScrollOwner.Web -> true
            null -> webOwnsScroll.value
            else -> false
        }

    /**
     * Unlike shouldWebHandleScroll, a missing owner counts as false here.
     */
    fun isWebScrollOwner(): Boolean =
        !popupOpen.value && scrollOwner.value == StellaScrollOwner.Web

    // endregion

    // region WebView interaction

    @Throws(JSONException::class)
    internal fun pendingDownloadJson(
        requestId: String,
        traceId: String,
        errorCode: String,
        reason: String?,
    ) {
        // Builds {"method":"AUDIO_DOWNLOAD_FAILED","params":{...}}; code and message are added to
        // params only when they are not blank, and the message is sent with toTopFrame set to
        // false.
        val depth = JSONObject()
            .put("method", "AUDIO_DOWNLOAD_FAILED")
        val root = WebBridge.pendingDownloadJson(requestId, traceId)
        if (!errorCode.isBlank()) {
            root.put("code", errorCode)
        }
        if (reason != null && !reason.isBlank()) {
            root.put("message", reason)
        }
        depth.put("params", root)
        webBridge.dispatchToWeb(depth, toTopFrame = false)
    }

    internal fun pushGameInit(force: Boolean) {
        // Cancelling first stops an older push from landing after a newer one; loading is set true
        // even when nothing is sent.
        refreshJob?.cancel()
        setLoading(true)

        // Read fresh each time; a null profile clears selectedProfile, so later token requests go
        // unanswered.
        val fresh = viewModel.getViewerSession().value?.profile
        selectedProfile = fresh

        // Before the page is ready nothing is sent; onPageReady calls this again.
        if (fresh != null && isReady) {
            refreshJob = coroutineScope.launch {
                // force is passed through so a forced push skips the token cache.
                webBridge.pushGameInit(fresh, getWebViewTokens(fresh, force))
            }
        }
    }

    fun updatePopupOpen(open: Boolean) {
        popupOpen.value = open
    }

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    // endregion
}
