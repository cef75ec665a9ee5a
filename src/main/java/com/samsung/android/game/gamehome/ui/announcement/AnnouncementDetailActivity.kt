/*
 * Shows a single announcement whose title, date and description arrive as intent extras written by
 * the companion's createIntent and read back by bindIntentData. A boolean extra picks the display
 * mode: either the description is shown as plain text, or it is treated as a URL and loaded into a
 * WebView. In WebView mode, tapped navigations are handed to other apps, and a progress bar
 * replaces the page while it loads. After loading, JavaScript is switched on and the page colours
 * are applied. The launch entry point first checks that WebView is enabled and, if it is not,
 * sends the user to the WebView package's store page instead.
 */
package com.samsung.android.game.gamehome.ui.announcement

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.Notice
import com.samsung.android.game.gamehome.ui.search.SearchUtil
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.AppInfoUtil

/**
 * A screen that shows the details of an announcement.
 */
class AnnouncementDetailActivity : BaseActivity() {
    /**
     * Shown and hidden only by the WebView client's page-start and page-finish callbacks.
     */
    private lateinit var progressBar: View
    private lateinit var announcementScrollView: NestedScrollView
    private lateinit var detailContentLayout: ConstraintLayout
    private lateinit var descriptionTextView: TextView
    private lateinit var descriptionWebView: WebView

    /**
     * bindViews must run first, because the later steps read the lateinit view fields it assigns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_announcement_detail)

        bindViews()

        applyScrollBehavior()

        setupToolbar()

        bindIntentData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back key, and returning true marks the item as
        // handled.
        return if (item.itemId == android.R.id.home) { // For Toolbar back key
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The toolbar title is left blank because the announcement title is shown in the
            // content layout.
            title = ""
        }
    }

    private fun bindIntentData() {
        // If there is no intent, the views are left as the layout defines them.
        val intent = intent ?: return

        val title = intent.getStringExtra(KEY_TITLE)
        val date = intent.getStringExtra(KEY_DATE)
        val description = intent.getStringExtra(KEY_DESCRIPTION)
        // When the flag is missing, it defaults to true, so the description is treated as plain
        // text.
        val isTextType = intent.getBooleanExtra(KEY_IS_TEXT_TYPE, true)

        // The views are looked up as nullable, so a layout without a title or date view is
        // silently skipped.
        detailContentLayout.findViewById<TextView?>(R.id.title)?.text = title
        detailContentLayout.findViewById<TextView?>(R.id.date)?.text = date
        // With no description, both description views are hidden and no WebView setup happens.
        if (description == null) {
            descriptionTextView.visibility = View.GONE
            descriptionWebView.visibility = View.GONE
            return
        }
        // Exactly one of the two description views ends up visible; for example, isTextType=false
        // gives the text view GONE and the WebView VISIBLE.
        descriptionTextView.apply {
            visibility = if (isTextType) {
                text = description
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        descriptionWebView.apply {
            visibility = if (isTextType) {
                View.GONE
            } else {
                // The client and settings are installed before loadUrl so they apply to this first
                // load.
                configureWebView(this)
                loadUrl(description)
                View.VISIBLE
            }
        }
    }

    private fun applyScrollBehavior() {
        val nestedScrollView: NestedScrollView =
            findViewById(R.id.announcement_scrollview)
        ViewUtils.applyTotalMargin(nestedScrollView)
    }

    private fun bindViews() {
        progressBar = findViewById(R.id.progress_bar)
        announcementScrollView = findViewById(R.id.announcement_scrollview)
        detailContentLayout = findViewById(R.id.announcement_detail_content)
        descriptionTextView = findViewById(R.id.description_textview)
        descriptionWebView = findViewById(R.id.description_webview)
    }

    /**
     * Builds a client that keeps navigations out of the WebView and swaps the page with the
     * progress bar during loading.
     */
    private fun configureWebView(webView: WebView) {
        val webViewClient = object : WebViewClient() {
            private fun openUri(uri: Uri) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                // A link with no app to handle it is simply dropped rather than crashing the
                // screen.
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link, so nothing is opened.
                }
            }

            // Returning true stops the WebView from loading the request itself, so a navigation it
            // reports is only ever opened externally; a null request opens nothing but is still
            // blocked.
            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                request?.let {
                    openUri(Uri.parse(it.url.toString()))
                }
                return true
            }

            // The page is hidden while it loads, so only the progress bar shows.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                progressBar.let {
                    ProgressBarUtils.show(it)
                }
                view?.visibility = View.GONE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                progressBar.let {
                    ProgressBarUtils.hide(it)
                }
                view?.visibility = View.VISIBLE
                // JavaScript stays off during loading (see applyWebSettings) and is enabled only
                // here, just before the two colour helpers run on the finished page.
                webView.settings.javaScriptEnabled = true
                ViewUtils.setDescriptionColor(
                    this@AnnouncementDetailActivity,
                    webView,
                    R.color.announcement_description_color
                )
                ViewUtils.setLinkTextColor(
                    this@AnnouncementDetailActivity,
                    webView,
                    R.color.announcement_link_text_color
                )
            }
        }

        webView.apply {
            // A transparent background lets the activity's own background show behind the page.
            setBackgroundColor(Color.TRANSPARENT)

            applyWebSettings(settings)

            this.webViewClient = webViewClient
        }
    }

    private fun applyWebSettings(settings: WebSettings?) {
        settings?.apply {
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking them all.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Together with overview mode, this zooms the page out so it fits the view's width.
            useWideViewPort = true
            loadWithOverviewMode = true
            // This is the starting value; onPageFinished turns JavaScript on.
            javaScriptEnabled = false
        }
    }

    companion object {
        /**
         * These keys are shared by createIntent and bindIntentData, so renaming one breaks the
         * hand-off.
         */
        private const val KEY_TITLE = "key_title"
        private const val KEY_DATE = "key_date"
        private const val KEY_DESCRIPTION = "key_description"
        private const val KEY_IS_TEXT_TYPE = "key_text_type"

        private fun createIntent(
            context: Context, notice: Notice
        ): Intent {
            return Intent(context, AnnouncementDetailActivity::class.java).apply {
                putExtra(KEY_TITLE, notice.title)
                putExtra(KEY_DATE, notice.getFormattedPostStartDate())
                putExtra(KEY_DESCRIPTION, notice.description)
                putExtra(KEY_IS_TEXT_TYPE, notice.isTextType())
            }
        }

        /**
         * When WebView is disabled, the store page opens and the activity is not started, even for
         * text-only notices; otherwise the activity starts with request code 0.
         */
        fun launch(activity: Activity, notice: Notice) {
            if (!AppInfoUtil.isWebViewEnabled(activity)) {
                SearchUtil.startGalaxyStoreDetail(activity, "com.google.android.webview")
                return
            }

            activity.startActivityForResult(
                createIntent(activity, notice), 0
            )
        }
    }

}
