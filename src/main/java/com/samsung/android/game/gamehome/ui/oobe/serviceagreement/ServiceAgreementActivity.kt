/*
 * Shows one service agreement document in a WebView, using the URL that `Launcher.start` puts in
 * the intent along with the agreement's country type. `onCreate` finishes at once with a
 * network-error toast when the URL extra is missing or empty. Otherwise it sets up the toolbar,
 * the insets, the WebView and its progress bar, and then loads the page. The progress bar is shown
 * just before loading and hidden by `PageFinishedWebClient`, which also restyles the page once it
 * has loaded.
 */
package com.samsung.android.game.gamehome.ui.oobe.serviceagreement

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.DisplayUtils
import com.samsung.android.game.gamehome.utility.ToastUtils

class ServiceAgreementActivity : BaseActivity() {

    /**
     * Stays null until `initWebView` runs, and `loadPage` skips loading while it is null.
     */
    private var webView: WebView? = null
    private var url: String? = null
    private var progressBar: View? = null

    private fun initContentView() {
        val contentView = findViewById<View>(R.id.content)
        ViewUtils.applyWindowInsets(contentView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        val bar = findViewById<View>(R.id.progress_bar)
        progressBar = bar

        val view = findViewById<WebView>(R.id.webview)

        // ---- Settings ----
        view.settings.apply {
            javaScriptEnabled = true

            // The dimension comes back in pixels and is converted to dp, because `defaultFontSize`
            // is read in CSS pixels rather than device pixels.
            val textSizePx = view.resources.getDimension(
                R.dimen.service_agreement_web_view_text_size
            )

            defaultFontSize = DisplayUtils.pxToDp(textSizePx.toInt())
            // Fixing the zoom at 100 percent lets the font size set above decide the text size.
            textZoom = 100
        }

        // ---- WebView basic config ----
        view.apply {
            // The transparent background lets the activity's own background show behind the page.
            setBackgroundColor(Color.TRANSPARENT)
            webViewClient = createWebViewClient(view)
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
        }

        webView = view
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }
        supportActionBar?.apply {
            setTitle(getString(R.string.app_name))
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun loadPage() {
        // Shown only here and hidden only in `onPageFinished`, so the bar stays visible until the
        // page finishes.
        progressBar?.run { ProgressBarUtils.show(this) }

        url?.run { webView?.loadUrl(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_agreement)

        url = intent.getStringExtra(IntentKey.URL)

        // Covers both a missing extra and an empty string, and the return skips all setup, so
        // `webView` stays null.
        if (url.isNullOrEmpty()) {
            ToastUtils.showToast(this, R.string.network_error)
            finish()
            return
        }

        // `initWebView` must run before `loadPage`, since `loadPage` reads `webView` and
        // `progressBar` and does nothing while they are null.
        initToolbar()
        initContentView()
        initWebView()
        loadPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes this screen instead of going to a parent activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun createWebViewClient(view: WebView): WebViewClient {
        return PageFinishedWebClient(view)
    }

    /**
     * It is an inner class so that it can reach the outer `progressBar` field.
     */
    internal inner class PageFinishedWebClient(
        private val webView: WebView
    ) : WebViewClient() {

        /**
         * Runs for every page that finishes, including links followed inside the WebView, so the
         * text colour and style are applied again each time.
         */
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)

            progressBar?.run { ProgressBarUtils.hide(this) }
            webView.settings.javaScriptEnabled = true

            ViewUtils.applyTextColor(
                webView.context,
                webView,
                R.color.service_agreement_subtext_color
            )

            ViewUtils.applyWebStyle(view)
        }
    }

    companion object Launcher {

        fun start(
            context: Context,
            serviceAgreement: ServiceAgreement
        ) {
            val intent = Intent(context, ServiceAgreementActivity::class.java).apply {
                // The country type goes in with the URL, but only the URL is read back in
                // `onCreate`.
                putExtra(IntentKey.Country, serviceAgreement.countryType)
                putExtra(IntentKey.URL, serviceAgreement.url)
            }

            context.startActivity(intent)
        }
    }

    private object IntentKey {
        const val Country = "country"
        const val URL = "url"
    }
}
