/*
 * Shows one legal document picked by an integer extra: terms and conditions, a privacy policy, or
 * the open source licenses. onCreate reads the type, then builds the web view and toolbar before
 * choosing content, because the content methods use those late-initialised views. Types 1 to 3
 * fetch their URLs with an asynchronous task and load one into the WebView; type 4 fills a plain
 * TextView instead. Only type 1 gets a download menu item. Its flow runs DownloadTncTask, then
 * copies or reports the saved file, or asks for storage permission or warns about space, and a
 * granted permission re-enters the same download request.
 */
package com.samsung.android.game.gamehome.ui.oobe

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseAppCompatActivity
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.interactor.DownloadTncTask
import com.samsung.android.game.gamehome.domain.interactor.GetTncAndPpUrlTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.ui.oobe.privacypolicy.PrivacyPolicyListActivity
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.utility.ConvertUtil
import com.samsung.android.game.gamehome.utility.MediaStoreUtil
import com.samsung.android.game.gamehome.utility.PermissionUtil
import com.samsung.android.game.gamehome.utility.PlatformUtil
import com.samsung.android.game.gamehome.utility.ToastUtil
import com.samsung.android.game.gamehome.utility.resource.NoPermissionException
import com.samsung.android.game.gamehome.utility.resource.NoSpaceException
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import com.samsung.android.game.gamehome.util.ViewUtil
import java.io.File
import org.koin.android.ext.android.inject

class LegalStuffContentActivity : BaseAppCompatActivity() {
    // 1: terms and conditions, 2 and 3: privacy policy, 4: open source licenses
    private var contentType = 0
    private lateinit var progressBar: View
    private lateinit var descriptionWebView: WebView
    /**
     * Both dialogs are built on first use and then reused, so the isShowing checks below can stop
     * a second copy from stacking on top of a visible one.
     */
    private val notEnoughSpaceDialog by lazy {
        LegalStuffContentUtil.createNotEnoughSpacePopup(this)
    }
    private val storagePermissionDialog by lazy {
        LegalStuffContentUtil.createStoragePermissionPopup(
            this,
            R.string.detail_download
        )
    }
    /**
     * Stays null unless contentType is 1, because only that type inflates the download menu.
     */
    private var downloadMenuItem: MenuItem? = null
    /**
     * Set only when the URL task succeeds for type 1; until then requestTncDownload does nothing.
     */
    private var currentTncUrl: String? = null
    private val settingProvider by inject<GameLauncherSettingProvider>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_legal_stuff_content)

        // A missing extra gives 1, but a null intent leaves contentType at 0, which shows no
        // content and no menu.
        intent?.let {
            contentType = it.getIntExtra(LEGAL_TYPE, 1)
        }

        // initLayout must run before initContent, since both content paths touch the lateinit
        // progressBar and descriptionWebView.
        initLayout()
        initToolbar()
        initContent()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        if (contentType == 1) {
            menuInflater.inflate(R.menu.menu_tnc_download, menu)
            downloadMenuItem = menu?.findItem(R.id.action_download)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_download -> {
                // The analytics event is logged whatever the download outcome turns out to be.
                requestTncDownload()
                BigData.logEvent(LogData.About.Download)
                true
            }
            R.id.action_previous_versions -> {
                startActivity(Intent(this, PrivacyPolicyListActivity::class.java))
                BigData.logEvent(LogData.About.PreviousVersion)
                true
            }
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            STORAGE_REQUEST_CODE -> {
                // Records that the system prompt has been shown once, which requestPermissionPopup
                // later uses to choose between the system prompt and the in-app dialog.
                settingProvider.setRequestedTncDownloadPermission(true)
                if (PermissionUtil.permissionGranted(grantResults)) {
                    requestTncDownload()
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initLayout() {
        progressBar = findViewById(R.id.progress_bar)

        descriptionWebView = (findViewById<WebView>(R.id.tnc_detail_description)).apply {
            settings.javaScriptEnabled = true
            // The default font size comes from a dimension converted from px to sp, and the text
            // zoom is pinned at 100 so that the system font scale does not enlarge the page again.
            settings.defaultFontSize =
                ConvertUtil.pxToSp(this@LegalStuffContentActivity, resources.getDimension(R.dimen.welcome_btn_layout_btn_text_size)).toInt()
            settings.textZoom = 100
            setBackgroundColor(Color.TRANSPARENT)
            webViewClient = object : WebViewClient() {
                // When a page finishes, the spinner is hidden, JavaScript is set on again, and
                // ViewUtil recolours the text and adds horizontal padding inside the loaded page.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    progressBar.visibility = View.GONE
                    this@apply.settings.apply {
                        javaScriptEnabled = true
                    }
                    ViewUtil.setWebViewElementTextColor(
                        this@LegalStuffContentActivity,
                        this@apply,
                        R.color.welcome_common_subtext_color
                    )
                    ViewUtil.setWebViewElementPaddingHorizontal(view)
                }
            }
            isVerticalScrollBarEnabled = true
            isHorizontalScrollBarEnabled = true
        }
    }

    private fun initContent() {
        // Any other value, such as 0, loads nothing and leaves the progress bar visible.
        when (contentType) {
            1,
            2,
            3 -> showLegalStuffContent()

            4 -> showOpenSourceContent()
        }
    }

    private fun initToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.let {
            setSupportActionBar(it)
        }
        supportActionBar?.apply {
            title = getString(R.string.app_name)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun showOpenSourceContent() {
        descriptionWebView.visibility = View.GONE
        progressBar.visibility = View.GONE
        findViewById<TextView>(R.id.tnc_detail_description_text)?.let {
            it.text = LegalStuffContentUtil.getOpenSourceLicenseContent(this)
            it.visibility = View.VISIBLE
        }
    }

    private fun showLegalStuffContent() {
        // Only a SUCCESS result is handled; any other status is ignored, so the spinner keeps
        // showing.
        GetTncAndPpUrlTask(Unit).observeResultOnce(Observer { resource ->
            when (resource?.status) {
                ResourceStatus.SUCCESS -> {
                    resource?.data?.let { urlData ->
                        val urlToLoad = when (contentType) {
                            1 -> {
                                setupOnTncSuccess(urlData.tncUrl)
                                urlData.tncUrl
                            }
                            3 -> {
                                urlData.ppUrl
                            }
                            2 -> {
                                if (LegalStuffContentUtil.isKoreaPpType(this))
                                    urlData.ppUrlForKoreaInit else urlData.ppUrl
                            }
                            else -> urlData.tncUrl
                        }
                        descriptionWebView.loadUrl(urlToLoad)
                    }
                }
                else -> { }
            }
        })
    }

    private fun setupOnTncSuccess(tncUrl: String) {
        downloadMenuItem?.isEnabled = true
        currentTncUrl = tncUrl
    }

    private fun requestTncDownload() {
        // Does nothing while the terms URL is still unknown, which covers a tap on download before
        // the URL task has succeeded.
        currentTncUrl?.let { url ->
            DownloadTncTask(url).observeResultOnce(Observer { resource ->
                when (resource?.status) {
                    ResourceStatus.SUCCESS -> {
                        val pathToSave = resource?.data
                        // A null or blank path counts as a failure: it is logged, the user gets a
                        // toast, and the copy step is skipped.
                        if (pathToSave.isNullOrBlank()) {
                            GLog.e("Invalid tnc file path detected")
                            ToastUtil.showToast(this@LegalStuffContentActivity, R.string.app_not_available)
                            return@Observer
                        }
                        tryCopyTncFileToExternalStorage(pathToSave)
                    }
                    ResourceStatus.ERROR -> {
                        // Only a missing permission or a lack of space gets a response; any other
                        // error passes silently.
                        when (resource?.error) {
                            is NoPermissionException -> requestPermissionPopup()
                            is NoSpaceException -> showNotEnoughSpacePopup()
                        }
                    }
                    else -> { }
                }
            })
        }
    }

    /**
     * Try and copy created tnc file to [android.os.Environment.DIRECTORY_DOWNLOADS] folder
     * @param filePath downloaded tnc file path
     */
    private fun tryCopyTncFileToExternalStorage(filePath: String) {
        // When PlatformUtil.overR() is true, the file is copied through a MediaStore download URI,
        // and the saved-to toast appears only if the URI was obtained and the copy returned true.
        // Otherwise the same message is shown without any copy.
        if (PlatformUtil.overR()) {
            val srcFile = File(filePath)
            val contentUri = MediaStoreUtil.getOrCreateDownloadUri(this, srcFile)
            val result = contentUri != null && MediaStoreUtil.copyFileToUri(this, srcFile, contentUri)
            if (result) {
                val relativePath = extractDownloadRelativePath(filePath)
                val messageTncSavedTo = getString(R.string.settings_saved_to, relativePath)
                ToastUtil.showToast(this, messageTncSavedTo)
            } else {
                ToastUtil.showToast(this, R.string.app_not_available)
            }
        } else {
            val path = extractDownloadRelativePath(filePath)
            val messageTncSavedTo = getString(R.string.settings_saved_to, path)
            ToastUtil.showToast(this, messageTncSavedTo)
        }
    }

    private fun extractDownloadRelativePath(filePath: String): String {
        // Keeps the last two path segments, so "/storage/emulated/0/Download/tnc.pdf" becomes
        // "Download/tnc.pdf", while a path with no separator, such as "tnc.pdf", comes back
        // unchanged.
        val tokens = filePath.split(File.separator)
        return tokens.takeLast(2).joinToString(File.separator)
    }

    private fun requestPermissionPopup() {
        val shouldShowRational = PermissionUtil.shouldShowRational(this, "android.permission.WRITE_EXTERNAL_STORAGE")
        // When no rationale is due but the permission has been asked for before, Android would not
        // show its prompt again, so the in-app dialog is shown instead. Otherwise the system
        // request is made with STORAGE_REQUEST_CODE, and its answer returns through
        // onRequestPermissionsResult.
        if (!shouldShowRational && settingProvider.isRequestedTncDownloadPermission()) {
            showStoragePermissionDialog()
        } else {
            PermissionUtil.requestPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", STORAGE_REQUEST_CODE)
        }
    }

    private fun showNotEnoughSpacePopup() {
        if (notEnoughSpaceDialog.isShowing.not()) {
            notEnoughSpaceDialog.show()
        }
    }

    private fun showStoragePermissionDialog() {
        if (storagePermissionDialog.isShowing.not()) {
            storagePermissionDialog.show()
        }
    }

    companion object {
        const val LEGAL_TYPE = "legal_type"
        private const val STORAGE_REQUEST_CODE = 1001

        @JvmStatic
        fun makeLegalStuffContentActivity(context: Context, type: Int): Intent {
            val intent = Intent(context, LegalStuffContentActivity::class.java)
            intent.putExtra(LEGAL_TYPE, type)
            return intent
        }
    }
}
