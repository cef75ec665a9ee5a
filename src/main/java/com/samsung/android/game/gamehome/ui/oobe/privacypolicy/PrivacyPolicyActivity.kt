/*
 * Shows one service-agreement page in a WebView, opened through the companion's startActivity,
 * which packs the agreement's country type and URL into the intent. onCreate reads the URL back
 * and closes with a network-error toast when it is null or empty. Otherwise it sets up the
 * toolbar, margins, layout and page load in that order. initLayout has to run before syncData,
 * because syncData loads into the webView field and shows the progressBar that initLayout looks
 * up. The client from createWebViewClient hides the progress bar once a page finishes, then
 * restyles the loaded content's text color and horizontal padding.
 */
package com.samsung.android.game.gamehome.ui.oobe.privacypolicy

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
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ServiceAgreement
import com.samsung.android.game.gamehome.util.ViewUtil
import com.samsung.android.game.gamehome.utility.ConvertUtil
import com.samsung.android.game.gamehome.utility.ToastUtil

class PrivacyPolicyActivity : BaseAppCompatActivity() {

    companion object {
        private const val EXTRA_KEY_COUNTRY = "country"
        private const val EXTRA_KEY_URL = "url"
        /**
         * textZoom is a percentage, so 100 means the WebView adds no scaling of its own and the
         * defaultFontSize set in initLayout applies as given.
         */
        private const val WEB_VIEW_TEXT_ZOOM = 100

        /**
         * A ServiceAgreement whose url is null or empty still starts the activity, but onCreate
         * then shows a toast and finishes it at once.
         */
        fun startActivity(context: Context, privacyPolicy: ServiceAgreement) {
            val intent = Intent(context, PrivacyPolicyActivity::class.java)
            intent.putExtra(EXTRA_KEY_COUNTRY, privacyPolicy.countryType)
            intent.putExtra(EXTRA_KEY_URL, privacyPolicy.url)
            context.startActivity(intent)
        }
    }

    /**
     * Copied from the intent in onCreate; syncData reads this field rather than the intent.
     */
    private var url: String? = null
    private var progressBar: View? = null
    private var webView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_policy)

        url = intent.getStringExtra(EXTRA_KEY_URL)
        // finish() does not end onCreate, so the setup below is skipped by returning.
        if (url.isNullOrEmpty()) {
            ToastUtil.showToast(this, R.string.network_error)
            finish()
            return
        }

        initToolbar()
        initHorizontalMargin()
        initLayout()
        syncData()
    }

    /**
     * The up arrow enabled in initToolbar arrives as android.R.id.home and closes this screen; any
     * other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun initToolbar() {
        // The toolbar is looked up as nullable, so a layout without it just skips
        // setSupportActionBar.
        findViewById<Toolbar?>(R.id.toolbar)?.run {
            setSupportActionBar(this)
        }

        supportActionBar?.run {
            title = getString(R.string.app_name)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun initHorizontalMargin() {
        ViewUtil.setListHorizontalMargin(findViewById(R.id.content))
    }

    private fun initLayout() {
        progressBar = findViewById(R.id.progress_bar)

        val webView = findViewById<WebView>(R.id.webview).apply {
            settings.apply {
                javaScriptEnabled = true

                // getDimension returns pixels; ConvertUtil.pxToSp turns them into a float, and
                // toInt truncates it before it becomes defaultFontSize.
                val textSize = resources.getDimension(R.dimen.privacy_policy_web_view_text_size)
                defaultFontSize = ConvertUtil.pxToSp(context, textSize).toInt()
                textZoom = WEB_VIEW_TEXT_ZOOM
            }

            // A transparent background lets the activity's own background show behind the page.
            setBackgroundColor(Color.TRANSPARENT)
            webViewClient = createWebViewClient(this)
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
        }

        // The local val shadows the field inside apply, so it is stored here for syncData to load
        // into.
        this.webView = webView
    }

    /**
     * The returned client captures the passed webView, so onPageFinished styles that same view.
     */
    private fun createWebViewClient(webView: WebView): WebViewClient {
        return object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // syncData made it visible before loading; this is the only place it is hidden
                // again.
                progressBar?.visibility = View.GONE

                webView.settings.javaScriptEnabled = true
                // These run in onPageFinished so that they act on the page that has just loaded.
                ViewUtil.setWebViewElementTextColor(
                    webView.context,
                    webView,
                    R.color.privacy_policy_subtext_color
                )
                ViewUtil.setWebViewElementPaddingHorizontal(view)
            }
        }
    }

    private fun syncData() {
        // It stays visible until the client's onPageFinished hides it.
        progressBar?.visibility = View.VISIBLE

        // onCreate has already returned for a null url, so this return only guards the nullable
        // field.
        val url = url ?: return
        webView?.loadUrl(url)
    }
}
