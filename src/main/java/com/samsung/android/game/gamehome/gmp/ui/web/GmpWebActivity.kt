/*
 * Hosts GMP web pages in a WebView and serves as the navigator and bridge callback for the
 * JavaScript interface attached to it. onCreate checks that the WebView is trusted, then picks a
 * link from the deep-link path, the saved state or the intent extras. openPage resolves that link,
 * sets up the WebView and loads it, after an authorization refresh when asked to. A page-driven
 * loadUrl may launch a sign-in popup first, and handleSignIn then reloads and arms a one-shot
 * history clear. After the first resume, each return to the activity reloads the bridge's GMP info
 * and invalidates the view model.
 */
package com.samsung.android.game.gamehome.gmp.ui.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import com.samsung.android.game.gamehome.account.SamsungAccountIntents
import com.samsung.android.game.gamehome.gmp.R
import com.samsung.android.game.gamehome.gmp.databinding.GmpWebActivityBinding
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil
import com.samsung.android.game.gamehome.gmp.ui.GmpDeepLinkUtil.Path
import com.samsung.android.game.gamehome.gmp.ui.IntentLauncher
import com.samsung.android.game.gamehome.gmp.ui.ViewUtils
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.utility.ToastHelper

/**
 * Shows GMP web pages in a WebView, with a JavaScript bridge for allowed URLs.
 */
class GmpWebActivity : HiltGmpWebActivity(), GmpWebBridge2, GmpWebNavigator {

    /**
     * The lazy is kept apart from the delegate so onDestroy can test isInitialized without
     * inflating the layout, for example when onCreate finished early because the WebView was not
     * trusted.
     */
    private val bindingLazy = lazy {
        GmpWebActivityBinding.inflate(layoutInflater)
    }

    private val binding: GmpWebActivityBinding by bindingLazy

    private val viewModel: GmpWebViewModel by viewModels()

    /**
     * Only RESULT_OK counts as signed in; a cancelled popup reloads the WebView's current page
     * instead of the pending link.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        handleSignIn(it.resultCode == RESULT_OK)
    }

    /**
     * Armed by loadCurrentUrl(true) and run by the next setProgressVisible(true); the lambda nulls
     * itself, so each arming clears history at most once.
     */
    private var pendingClearHistory: (() -> Unit)? = null

    /**
     * Stays null when setupWebView saw a disallowed link, so onResume calls it null-safely.
     */
    private var webBridge: GmpWebBridge? = null

    private var firstResume: Boolean = true

    /**
     * Enabled from the start; finishPage and the toolbar home button go through the dispatcher and
     * so also end here, stepping back in history before closing.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }

    /**
     * Returning true marks each console message as handled after it is logged.
     */
    private class ConsoleLogChromeClient : WebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
            AppLogger2.debug("consoleMessage: line = ${consoleMessage.lineNumber()}, line = ${consoleMessage.sourceId()}, ${consoleMessage.message()}")
            return true
        }
    }

    /**
     * Called only for allowed links, so JavaScript and the bridge exist only on those pages; the
     * interface name must match the one removed in onDestroy.
     */
    private fun configureWebView(webView: WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.javaScriptCanOpenWindowsAutomatically = true

        webBridge = GmpWebBridge(webView, viewModel.gmpProvider, this).apply {
            webView.addJavascriptInterface(this, "GmpBridge")
        }
    }

    /**
     * Falls back to the raw link whenever getGmpUrl returns null.
     */
    private fun resolveLink(link: String): String {
        return GmpDeepLinkUtil.getGmpUrl(link.toUri()) ?: link
    }

    private fun setupActionBar(title: String?, showBack: Boolean) {
        // A null title leaves the action bar title empty rather than showing the label.
        this.title = title ?: ""
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    /**
     * Settings are applied before loadLink runs, and the clients are set here so the first page
     * load already uses them.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(link: String) {
        val webView = binding.webView
        val settings = webView.settings

        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = "UTF-8"

        // A fixed 100 percent text zoom keeps page text from following the system font scale,
        // while pinch zoom still works with the on-screen controls hidden.
        settings.textZoom = 100
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false

        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true

        webView.webViewClient = GmpWebViewClient(this)
        webView.webChromeClient = ConsoleLogChromeClient()

        webView.setBackgroundColor(getColor(R.color.gmp_oneui_color_bg2))

        if (isAllowedUrl(link)) {
            configureWebView(webView)
        }
    }

    override fun runWhenReady(done: () -> Unit) {
        viewModel.refreshAuthorization(true, done)
    }

    override fun isAllowedUrl(url: String): Boolean {
        return viewModel.isGmpOrSmaxUrl(url)
    }

    override fun startActivityFromIntent(intent: Intent) {
        this.startActivity(intent)
    }

    /**
     * The page showing progress is the moment a pending post-sign-in history clear runs.
     */
    override fun setProgressVisible(show: Boolean) {
        setProgressVisible2(show)
        if (show) pendingClearHistory?.invoke()
    }

    override fun showMessage(title: String) {
        AppLogger2.debug("new title = $title")
        supportActionBar?.title = title
    }

    override fun finishPage() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * A blank url keeps the previously stored currentUrl. If the user is signed out, the sign-in
     * result decides what loads; otherwise currentUrl loads at once.
     */
    override fun loadUrl(url: String) {
        AppLogger2.debug(url)

        if (url.isNotBlank()) {
            viewModel.currentUrl = resolveLink(url)
        }

        SamsungAccountIntents.createSignInPopupIfSignedOut(this)?.let { activityLauncher.launch(it) }
            ?: loadCurrentUrl(true)

        // show a progress view initially even if sign-in activity is not in action
        setProgressVisible2(true)
    }

    override fun navigateTo(msg: String) {
        AppLogger2.error(msg)
        // Posted to the root view so the toast is shown on the main thread after the current work.
        binding.root.post { ToastHelper.showTextToast(this, msg) }
    }

    override fun sendEvent(
        title: String,
        link: String,
    ) {
        // Shared as plain text with the title as subject and the link as body, through a chooser
        // titled by detail_share.
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            addCategory(Intent.CATEGORY_DEFAULT)
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, link)
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            type = "text/plain"
        }

        startActivity(Intent.createChooser(sendIntent, getString(R.string.detail_share)))
    }

    private fun handleSignIn(signed: Boolean) {
        if (signed) {
            // Authorization is refreshed before the stored link loads, so that page can see the
            // new sign-in state.
            viewModel.refreshAuthorization(true) {
                loadCurrentUrl(true)
            }
        } else {
            loadCurrentUrl(false)
        }
    }

    /**
     * Every failure, from parsing to launching, is caught and logged, so nothing is thrown back
     * into the bridge.
     */
    override fun openUri(uri: Uri, flags: Int) {
        AppLogger2.debug("open uri: $uri")

        try {
            val intent = Intent.parseUri(uri.toString(), 0)
            // Clearing component and selector leaves ACTION_VIEW and the parsed data to decide
            // which activity handles the URI.
            intent.component = null
            intent.selector = null
            intent.addFlags(flags)
            intent.action = Intent.ACTION_VIEW
            with(IntentLauncher) { this@GmpWebActivity.startIntentSafely(intent) }
        } catch (t: Throwable) {
            AppLogger2.error("can't open uri ${t.message}", t)
        }
    }

    override fun openExternalUrl(packageName: String) {
        AppLogger2.debug(packageName)

        // Nothing happens when the package has no launch intent.
        this.packageManager.getLaunchIntentForPackage(packageName)?.let {
            with(IntentLauncher) { this@GmpWebActivity.startIntentSafely(it) }
        }
    }

    private fun loadLink(link: String) {
        AppLogger2.debug("load: $link")

        // A disallowed link closes the whole activity instead of leaving a blank page.
        if (isAllowedUrl(link)) {
            val newUrl = with(WebUrlHelper) { applyDarkMode(link) }
            binding.webView.loadUrl(newUrl)
        } else {
            AppLogger2.error("link is not valid. host = ${link.toUri().host}")
            finish()
        }
    }

    /**
     * Unlike setProgressVisible, this never runs pendingClearHistory.
     */
    internal fun setProgressVisible2(show: Boolean) {
        AppLogger2.debug("$show")
        with(ViewUtils) { binding.progressBar.fadeView(show) }
    }

    /**
     * With useLink true and currentUrl set to a link, that link loads; if currentUrl is blank or
     * null, the WebView's own URL reloads. With useLink false it always reloads the WebView's URL,
     * and nothing loads when that is null.
     */
    private fun loadCurrentUrl(useLink: Boolean) {
        var newLink = binding.webView.url
        if (useLink) {
            viewModel.currentUrl?.let { if (it.isNotBlank()) newLink = it }
        }

        // Cleared so a later sign-in result cannot load the same stored link again.
        viewModel.currentUrl = ""

        AppLogger2.debug("useLink = $useLink, new link = $newLink")

        // after a sign-in, the history is cleared once the progress view is shown again
        if (useLink) {
            pendingClearHistory = {
                AppLogger2.debug("clear history")
                pendingClearHistory = null
                binding.webView.clearHistory()
            }
        }

        if (!newLink.isNullOrBlank()) {
            loadLink(newLink)
        }
    }

    /**
     * A null or blank link shows a toast and closes the activity. With initSmpGmp true, loading
     * waits for an authorization refresh with false; the action bar is set up right away either
     * way.
     */
    private fun openPage(link: String?, title: String? = null, showBack: Boolean = true, initSmpGmp: Boolean) {
        if (link.isNullOrBlank()) {
            navigateTo("link is '$link'")
            finish()
            return
        }

        val finalLink = resolveLink(link)

        setupWebView(finalLink)

        if (initSmpGmp) {
            viewModel.refreshAuthorization(false) { loadLink(finalLink) }
        } else {
            loadLink(finalLink)
        }

        setupActionBar(title, showBack)
    }

    /**
     * Coupon and promotion pages open without a back arrow and skip the authorization refresh; a
     * null link in the callback closes the activity through openPage.
     */
    private fun loadCoupon(couponId: String) {
        AppLogger2.debug(couponId)

        viewModel.getCouponLink(couponId) { link, title ->
            AppLogger2.debug("title = $title, link = $link")
            openPage(link, title, false, false)
        }
    }

    private fun loadPromotion(couponId: String) {
        AppLogger2.debug(couponId)

        viewModel.getPromotionLink(couponId) { link, title ->
            AppLogger2.debug("title = $title, link = $link")
            openPage(link, title, false, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppLogger2.debug(toString())

        // Checked before setContentView, so an untrusted WebView closes the activity without the
        // layout ever being inflated.
        if (!with(WebUrlHelper) { isCurrentWebViewTrusted() }) {
            AppLogger2.error("webview is disabled")
            ToastHelper.showTextToast(this, "webview is disabled")
            finish()
            return
        }

        onBackPressedDispatcher.addCallback(backPressedCallback)

        setContentView(binding.root)

        // The deep-link path is read only on a fresh start; after recreation the else branch
        // restores the link and title saved in onSaveInstanceState.
        val path = if (savedInstanceState == null) GmpDeepLinkUtil.getTargetPath(intent) else null
        when (path) {
            Path.Coupons -> loadCoupon(GmpDeepLinkUtil.getIdExtra(intent))
            Path.Promotions -> loadPromotion(GmpDeepLinkUtil.getIdExtra(intent))
            Path.WebView -> openPage(GmpDeepLinkUtil.getUrlExtra(intent), showBack = false, initSmpGmp = true)
            else -> {
                if (savedInstanceState != null) {
                    openPage(savedInstanceState.getString(LINK_KEY), savedInstanceState.getString(TITLE_KEY), initSmpGmp = true)
                } else {
                    openPage(intent.getStringExtra(LINK_KEY), intent.getStringExtra(TITLE_KEY), initSmpGmp = true)
                }
            }
        }

        with(ViewUtils) { window.applyWindowStyle() }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Skipping this when the binding was never created avoids inflating a layout only to
        // destroy it.
        if (bindingLazy.isInitialized()) {
            binding.webView.let {
                it.removeJavascriptInterface("GmpBridge")
                it.destroy()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The first resume follows onCreate, which already loads the page, so only later returns
     * refresh the bridge and view model.
     */
    override fun onResume() {
        super.onResume()

        AppLogger2.debug("first = $firstResume")

        // refresh only when coming back, not on the first resume
        if (!firstResume) {
            webBridge?.reloadGmpInfo()

            viewModel.invalidate()
        }

        firstResume = false
    }

    /**
     * The current page and title are stored under the same keys that onCreate reads back after
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(LINK_KEY, binding.webView.url)
        outState.putString(TITLE_KEY, supportActionBar?.title?.toString())
    }

    /**
     * True while finishing or destroyed, so callers can drop late callbacks; only that case is
     * logged.
     */
    override fun skip(): Boolean =
        (isFinishing || isDestroyed).also {
            if (it) AppLogger2.info("isFinishing = $isFinishing, isDestroyed = $isDestroyed")
        }

    companion object {
        private val TITLE_KEY = "k.title"
        private val LINK_KEY = "k.link"

        /**
         * Opens [link] in this activity with [title] on the action bar.
         */
        fun start(context: Context, title: CharSequence, link: Uri) {
            // The extras use LINK_KEY and TITLE_KEY, which lead onCreate's fallback branch to open
            // the link with a back arrow.
            val intent = Intent(context, GmpWebActivity::class.java)
            intent.putExtra(LINK_KEY, link.toString())
            intent.putExtra(TITLE_KEY, title.toString())
            context.startActivity(intent)
        }
    }
}
