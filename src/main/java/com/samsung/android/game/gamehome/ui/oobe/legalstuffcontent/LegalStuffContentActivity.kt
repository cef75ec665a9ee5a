/*
 * Shows a legal document picked by an integer type from the launching intent, either as web
 * content in a WebView fed by LegalStuffViewModel or as plain fallback text. onCreate reads the
 * type, sets up the WebView, toolbar and insets, then loadContent picks the display path. When the
 * view model reports a ready file path, the path is stored and the download menu item is enabled.
 * A download goes back through the view model, whose callbacks open the file, ask for storage
 * permission, show an error dialog or show a toast. A permission result with code 1001 retries the
 * download.
 */
package com.samsung.android.game.gamehome.ui.oobe.legalstuffcontent

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.ui.oobe.serviceagreement.ServiceAgreementType
import com.samsung.android.game.gamehome.ui.oobe.serviceagreement.ServiceAgreementListActivity
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.DimenUtils
import com.samsung.android.game.gamehome.utility.FileShareHelper
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.util.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class LegalStuffContentActivity : BaseActivity() {

    /**
     * Replaced in onCreate by the intent extra; it stays 0 only when the activity has no intent.
     */
    private var legalType = 0
    /**
     * Null until onTncFileReady runs, and startDownload does nothing while it is null.
     */
    private var tncFilePath: String? = null

    private lateinit var progressBar: View

    /**
     * Lazy, so each dialog is built once on first use and then reused; the show helpers check
     * isShowing so a dialog is never shown twice.
     */
    private val errorDialog by lazy { createErrorDialog() }
    private val permissionDialog by lazy { createPermissionDialog() }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyWindowInsets()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_stuff_content)

        intent?.let {
            // A missing extra falls back to 1, the only type whose download item is made visible.
            legalType = it.getIntExtra(LEGAL_TYPE, 1)
        }

        initWebView()
        setupToolbar()
        applyWindowInsets()

        // Must run after initWebView, because loadContent and its branches use the lateinit
        // progressBar and descriptionWebView.
        loadContent()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu is inflated only for types the helper supports. The item is kept so
        // onTncFileReady can enable it later.
        if (LegalStuffHelper.supportsMenu(legalType)) {
            menuInflater.inflate(R.menu.menu_service_agreement, menu)
            val menuItem = menu?.findItem(R.id.action_download)
            menuItem?.isVisible = legalType == 1
            downloadMenuItem = menuItem
        }
        return super.onCreateOptionsMenu(menu)
    }

    private var downloadMenuItem: MenuItem? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_download -> {
                startDownload()
                BigDataLogger.logEvent(LogData.About.Download)
            }
            R.id.action_previous_versions -> {
                // Only privacy policy and terms of service have previous versions; any other type
                // returns false and logs nothing.
                when {
                    LegalStuffHelper.isPrivacyPolicy(legalType) -> openServiceAgreement(ServiceAgreementType.PrivacyPolicy)
                    LegalStuffHelper.isTermsOfService(legalType) -> openServiceAgreement(ServiceAgreementType.TermsOfService)
                    else -> return false
                }
                BigDataLogger.logEvent(LogData.About.PreviousVersion)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 1001 is the request code used in requestDownload. The asked flag is set whatever the
        // result, but the download is retried only when the permission was granted.
        if (requestCode == 1001) {
            gameLauncherSettings.setStoragePermissionAsked(true)
            if (PermissionUtil.permissionGranted(grantResults)) {
                startDownload()
            }
        }
    }

    private fun initWebView() {
        progressBar = findViewById(R.id.progress_bar)
        descriptionWebView = findViewById<WebView>(R.id.tnc_detail_description).apply {
            settings.javaScriptEnabled = true
            // The font size comes from a dimension resource converted by DimenUtils. A fixed
            // textZoom of 100 keeps that size at 100 percent zoom.
            settings.defaultFontSize = DimenUtils.toPixel(this@LegalStuffContentActivity, resources.getDimension(R.dimen.welcome_btn_layout_btn_text_size)).toInt()
            settings.textZoom = 100
            setBackgroundColor(Color.TRANSPARENT)
            // The client keeps this WebView so it can set JavaScript again after each page load.
            webViewClient = createWebViewClient(this)
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
        }
    }

    private fun setupToolbar() {
        findViewById<Toolbar?>(R.id.toolbar)?.let {
            setSupportActionBar(it)
        }
        supportActionBar?.apply {
            title = getString(R.string.app_name)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private lateinit var descriptionWebView: WebView

    private fun createWebViewClient(webView: WebView) = object : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Hides the progress bar shown in loadContent, then applies the subtext color and
            // layout changes to the loaded page.
            ProgressBarUtils.hide(progressBar)
            webView.settings.javaScriptEnabled = true
            ViewUtils.applyTextColor(this@LegalStuffContentActivity, view,
                    R.color.welcome_common_subtext_color)
            ViewUtils.adjustLayout(view)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Every link the page opens goes to an outside ACTION_VIEW handler. Returning true
            // stops the WebView from loading the link itself.
            val intent = Intent(Intent.ACTION_VIEW, request?.url)
            startActivity(intent)
            return true
        }
    }

    private val viewModel by viewModel<LegalStuffViewModel>()

    private fun loadContent() {
        ProgressBarUtils.show(progressBar)
        // Types 1 to 3 load web content, type 4 shows plain text instead
        when (legalType) {
            // For any other value, including 0, neither branch runs and the progress bar stays
            // visible.
            1, 2, 3 -> loadDescription()
            4 -> showFallbackText()
        }
    }

    private val gameLauncherSettings: GameLauncherSettings by inject()

    private fun startDownload() {
        // The view model picks one of four callbacks: a file path to open, the permission path in
        // requestDownload, the error dialog, or an unavailable toast.
        tncFilePath?.let { path ->
            viewModel.requestTncFile(
                    path,
                    { filePath -> openTncFile(filePath) },
                    { requestDownload() },
                    { showErrorDialog() },
                    { ToastUtils.showToast(this, R.string.app_not_available) }
            )
        }
    }

    private fun requestDownload() {
        // The rationale dialog is shown only when the write permission is missing and the settings
        // ask for a rationale. In every other case, including when the permission is already held,
        // the permission is requested with code 1001.
        if (!PermissionUtil.hasPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                gameLauncherSettings.shouldShowRationale()) {
            showPermissionDialog()
        } else {
            PermissionUtil.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 1001)
        }
    }

    private fun openTncFile(path: String) {
        // On scoped storage the saved file is shared through a uri with read permission. The
        // saved-file message appears only if both the uri and the grant succeed; otherwise the
        // unavailable toast is shown.
        if (DeviceInfo.isScopedStorage) {
            val file = File(path)
            val uri = FileShareHelper.getUri(this, file)
            if (uri != null && FileShareHelper.grantReadPermission(this, file, uri)) {
                ToastUtils.showTextToast(this, LegalStuffHelper.getSavedFileMessage(this, path))
            } else {
                ToastUtils.showToast(this, R.string.app_not_available)
            }
        } else {
            ToastUtils.showTextToast(this, LegalStuffHelper.getSavedFileMessage(this, path))
        }
    }

    private fun loadDescription() {
        // The first callback gets a local file path, which makes download possible. The second
        // gets a URL that the WebView loads, and its page finish hides the progress bar.
        viewModel.loadTncContent(
            this,
            legalType,
                { onTncFileReady(it) },
                { url -> descriptionWebView.loadUrl(url) }
        )
    }

    private fun onTncFileReady(path: String) {
        // The item stays as it is if the menu has not been created yet, because downloadMenuItem
        // is then still null.
        downloadMenuItem?.isEnabled = true
        tncFilePath = path
    }

    private fun openServiceAgreement(agreementType: ServiceAgreementType) {
        ServiceAgreementListActivity.start(this@LegalStuffContentActivity, agreementType)
    }

    private fun showFallbackText() {
        // Type 4 hides both the WebView and the progress bar and shows the helper's text instead.
        descriptionWebView.visibility = View.GONE
        ProgressBarUtils.hide(progressBar)
        findViewById<TextView?>(R.id.tnc_detail_description_text)?.apply {
            text = LegalStuffHelper.getFallbackText(this@LegalStuffContentActivity)
            visibility = View.VISIBLE
        }
    }

    private fun createErrorDialog() = LegalStuffHelper.createErrorDialog(this)

    private fun createPermissionDialog() = LegalStuffHelper.createPermissionDialog(this, R.string.detail_download)

    private fun applyWindowInsets() {
        // Runs from onCreate and from onConfigurationChanged, so insets are reapplied after a
        // rotation or other configuration change.
        val contentView = this.findViewById<View>(R.id.content)
        ViewUtils.applyInsets(contentView)
    }

    private fun showErrorDialog() {
        if (!errorDialog.isShowing) {
            errorDialog.show()
        }
    }

    private fun showPermissionDialog() {
        if (!permissionDialog.isShowing) {
            permissionDialog.show()
        }
    }

    companion object {
        const val LEGAL_TYPE = "legal_type"

        /**
         * Types 1 to 4 are the ones loadContent handles; the value is read back in onCreate under
         * LEGAL_TYPE.
         */
        fun createIntent(context: Context, legalType: Int): Intent {
            return Intent(context, LegalStuffContentActivity::class.java).apply {
                putExtra(LEGAL_TYPE, legalType)
            }
        }
    }
}
