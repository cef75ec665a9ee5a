/*
 * Drives the about screen of the settings area: it shows the app version, links to the terms and
 * open-source licence pages, checks for an app update through SettingsAboutViewModel and keeps a
 * hidden test-mode entry. onCreate builds the views, registers an observer and starts the update
 * check. Each result goes through handleUpdateResult into showUpdateState, which sets the progress
 * bar, the status text and a single button whose label decides what a later click does. The
 * updateChecked flag and the tapTimes list are the shared state. Taps on the title and on the
 * app-info menu item are timestamped into tapTimes, and the password dialog is offered only when
 * TestSettings accepts that sequence.
 */
package com.samsung.android.game.gamehome.ui.settings.about

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.activity.BaseActivity
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.galaxyapps.model.CheckUpdateResponse
import com.samsung.android.game.gamehome.ui.oobe.LegalStuffContentActivity
import com.samsung.android.game.gamehome.ui.settings.SettingsActivity
import com.samsung.android.game.gamehome.ui.test.dialog.PasswordDialogFragment
import com.samsung.android.game.gamehome.util.ViewUtils
import com.samsung.android.game.gamehome.util.sesl.ProgressBarUtils
import com.samsung.android.game.gamehome.utility.IntentUtil
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.ToastUtils
import com.samsung.android.game.gamehome.utility.TestSettings
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the click listener for the update button and both legal links; onClick routes each click
 * by view id.
 */
class SettingsAboutActivity : BaseActivity(), View.OnClickListener {

    companion object {
        /**
         * Upper bound on stored tap timestamps; recordTap stops adding once tapTimes holds this
         * many.
         */
        private const val TEST_TAP_TIMES = 30
    }

    private val aboutViewModel by viewModel<SettingsAboutViewModel>()
    private val networkChecker by inject<NetworkUtils>()
    private val settingsUtility = DeviceUtil

    private lateinit var updateInfoText: TextView
    private lateinit var updateButton: Button
    private lateinit var progressBar: View

    /**
     * True only after a successful check result. showUpdateState needs it, along with a
     * connection, to show the result rather than the retry state, and the retry path clears it
     * before checking again.
     */
    private var updateChecked = false
    private val appLauncher = IntentUtil
    private val toastHelper by inject<ToastUtils>()

    /**
     * Tap timestamps in milliseconds, in arrival order, passed whole to
     * TestSettings.isTapSequenceValid.
     */
    private val tapTimes = ArrayList<Long>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setupDecorView(window.decorView)
        setContentView(R.layout.activity_settings_about)

        // initViews must run before observeUpdateCheck, because the result handler writes the
        // lateinit progressBar, updateInfoText and updateButton and would throw
        // UninitializedPropertyAccessException if a result came first.
        initViews()
        setupTermsLinks()
        setupToolbar()
        adjustSpacerHeights()
        observeUpdateCheck()
    }

    private fun setupTermsLinks() {
        // Appended to each link's content description so accessibility services announce the title
        // followed by a comma and the button word.
        val clickButtonName = ", ${getString(R.string.button_text)}"

        findViewById<TextView>(R.id.tv_tnc).apply {
            contentDescription = "${getString(R.string.game_launcher_terms_of_service)}$clickButtonName"
            setOnClickListener(this@SettingsAboutActivity)
        }

        findViewById<TextView>(R.id.tv_opensource).apply {
            contentDescription = "${getString(R.string.settings_opensource_license)}$clickButtonName"
            setOnClickListener(this@SettingsAboutActivity)
        }
    }

    private fun setupToolbar() {
        // CollapsingToolbarLayout 标题置空
        findViewById<CollapsingToolbarLayout>(R.id.collapsing_app_bar).title = ""

        findViewById<Toolbar>(R.id.collapsing_toolbar).let { toolbar ->
            toolbar.title = ""
            setSupportActionBar(toolbar)
            supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                val transparent = resources.getColor(android.R.color.transparent, null)
                setBackgroundDrawable(ColorDrawable(transparent))
            }
        }

        // 默认折叠 AppBar
        findViewById<AppBarLayout>(R.id.app_bar).setExpanded(false)
    }

    private fun initViews() {
        findViewById<TextView>(R.id.tv_app_title).apply {
            setText(R.string.game_launcher_header)
            // Only ACTION_DOWN is recorded, so one tap counts once; returning false leaves the
            // event unconsumed, so normal touch handling continues.
            setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    recordTap()
                }
                false
            }
        }

        progressBar = findViewById(R.id.progress_update)
        // The progress indicator shows from the start, while the status text and button stay
        // hidden until showUpdateState runs.
        ProgressBarUtils.show(progressBar)

        updateInfoText = findViewById<TextView>(R.id.tv_version_info2).apply {
            visibility = View.GONE
        }
        updateButton = findViewById<Button>(R.id.btn_update).apply {
            visibility = View.GONE
            setOnClickListener(this@SettingsAboutActivity)
        }

        findViewById<TextView>(R.id.tv_version).apply {
            text = getVersionText()
            isSoundEffectsEnabled = false
        }
    }

    /** 根据屏幕高度设置上下占位空间 */
    private fun adjustSpacerHeights() {
        val spaceTop = findViewById<Space>(R.id.space_top)
        val spaceBottom = findViewById<Space>(R.id.space_bottom)
        // Non-landscape gets spacers of 7% (top) and 5% (bottom) of the screen height, and
        // landscape gets none; a 2000 px tall screen in portrait gives 140 px and 100 px.
        val isTabletMultiWindow = !ViewUtils.isLandscape(this)
        val topRatio = if (isTabletMultiWindow) 0.07 else 0.0
        val bottomRatio = if (isTabletMultiWindow) 0.05 else 0.0
        val screenHeight = resources.displayMetrics.heightPixels
        // This runs in onCreate before the first layout pass, so editing the existing params in
        // place takes effect without assigning them again.
        spaceTop.layoutParams.height = (screenHeight * topRatio).toInt()
        spaceBottom.layoutParams.height = (screenHeight * bottomRatio).toInt()
    }

    private fun observeUpdateCheck() {
        // The observer is registered before checkUpdate() so the outcome of the check is delivered
        // to handleUpdateResult.
        aboutViewModel.observeCheckUpdateViaGalaxyStore(this) { result ->
            handleUpdateResult(result)
        }
        aboutViewModel.checkUpdate()
    }

    private fun handleUpdateResult(result: Resource2<CheckUpdateResponse>) {
        // Statuses other than SUCCESS and ERROR change nothing, so the progress bar keeps showing;
        // a SUCCESS with null data also leaves the screen as it is.
        when (result.status) {
            ResourceStatus.SUCCESS -> {
                updateChecked = true
                result.data?.let { response ->
                    showUpdateState(!response.isUpdateAvailable)
                }
            }
            ResourceStatus.ERROR -> {
                Logger.e("settings check update error")
                // This reports the app as not the latest version, but updateChecked is false after
                // a first check or a retry, so showUpdateState takes its retry branch.
                showUpdateState(false)
            }
            else -> {}
        }
    }

    private fun onUpdateButtonClick() {
        // The button's current label, set by showUpdateState or by this method, picks the action;
        // a label matching neither string does nothing.
        val isConnected = networkChecker.isConnected(this)

        when {
            // "更新"状态
            updateButton.text == getString(R.string.settings_update_button) -> {
                SettingsAboutLogger.logUpdate()
                if (isConnected) {
                    startActivity(SettingsActivity.createIntent())
                } else {
                    // Without a connection the update state turns into the retry state in place,
                    // so the next click goes through the branch below.
                    updateButton.text = getString(R.string.settings_about_retry)
                    updateInfoText.text = getNotConnectedMessage()
                }
            }
            // "重试"状态 → 重新检查更新
            updateButton.text == getString(R.string.settings_about_retry) -> {
                SettingsAboutLogger.logRetry()
                if (isConnected) {
                    // Clearing the flag and hiding the result views returns the screen to its
                    // initial loading state until the new check result arrives.
                    updateChecked = false
                    updateInfoText.visibility = View.GONE
                    updateButton.visibility = View.GONE
                    ProgressBarUtils.show(progressBar)
                    aboutViewModel.checkUpdate()
                } else {
                    toastHelper.showToast(this, R.string.settings_no_network_connection, Toast.LENGTH_LONG)
                }
            }
        }
    }

    private fun onTestModeUnlocked() {
        TestSettings.mkdirAndExit()
        toastHelper.show(this, R.string.test_mode_activated)
    }

    private fun onWrongPassword() {
        toastHelper.show(this, R.string.test_mode_wrong_password)
    }

    private fun showTestModeDialogIfEligible(): Boolean {
        // Returns false when test mode is already on or the recorded taps fail the sequence check,
        // so the caller falls back to opening app info.
        if (TestSettings.isTestModeEnabled()) return false
        if (!TestSettings.isTapSequenceValid(tapTimes)) return false

        // Both references are handed to the dialog as its callbacks; which outcome triggers which
        // is decided inside PasswordDialogFragment.
        val passwordDialog = PasswordDialogFragment.newInstance(
            ::onTestModeUnlocked,
            ::onWrongPassword
        )
        passwordDialog.show(supportFragmentManager, PasswordDialogFragment::class.java.simpleName)
        return true
    }

    private fun showUpdateState(isLatestVersion: Boolean) {
        val isConnected = networkChecker.isConnected(this)

        // The result shows only with both a live connection and a completed check. Otherwise, even
        // after a check, a lost connection yields the retry state with the not-connected message.
        if (isConnected && updateChecked) {
            ProgressBarUtils.hide(progressBar)
            updateInfoText.visibility = View.VISIBLE

            // When a newer version exists, the button shows the update label, which
            // onUpdateButtonClick recognises by its text.
            if (!isLatestVersion) {
                updateButton.visibility = View.VISIBLE
                updateButton.text = getString(R.string.settings_update_button)
                updateInfoText.setText(R.string.settings_new_version_available)
            } else {
                updateButton.visibility = View.GONE
                updateInfoText.setText(R.string.settings_latest_veriosn_is_installed)
            }
        } else {
            updateInfoText.visibility = View.VISIBLE
            ProgressBarUtils.hide(progressBar)
            updateButton.text = getString(R.string.settings_about_retry)
            updateButton.visibility = View.VISIBLE
            updateInfoText.text = getNotConnectedMessage()
        }
    }

    private fun getNotConnectedMessage(): String {
        return getString(R.string.settings_about_update_not_connected_network)
    }

    private fun openAppStore() {
        appLauncher.openAppInfo(this, "com.samsung.android.game.gamehome")
    }

    private fun getVersionText(): CharSequence {
        return "${getString(R.string.game_launcher_version)} ${AppInfoUtil.getVersionName(this, "com.samsung.android.game.gamehome")}"
    }

    private fun openLegalContent(contentType: Int) {
        startActivity(LegalStuffContentActivity.makeLegalStuffContentActivity(this, contentType))
    }

    // 记录点击时间，用于判断是否弹出测试模式密码框
    private fun recordTap() {
        // Once TEST_TAP_TIMES entries are stored, further taps are dropped, so the list keeps the
        // first 30 timestamps rather than the latest ones.
        if (tapTimes.size < TEST_TAP_TIMES) {
            tapTimes.add(System.currentTimeMillis())
        }
    }

    private fun resetTaps() {
        // Overwrites the first timestamp with 0 but keeps the list size, so later taps are still
        // appended after the existing entries; an empty list is left alone.
        if (tapTimes.isNotEmpty()) tapTimes[0] = 0
    }

    override fun onClick(view: View) {
        // Every click is logged by view id before dispatch, including ids that match no branch
        // below.
        SettingsAboutLogger.logButtonView(view.id)
        when (view.id) {
            R.id.btn_update -> onUpdateButtonClick()
            // The legal page is chosen by the integer passed through to LegalStuffContentActivity.
            R.id.tv_tnc -> openLegalContent(1)
            R.id.tv_opensource -> openLegalContent(4)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_settings_about, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        SettingsAboutLogger.logMenuButton(item.itemId)
        return when (item.itemId) {
            // The home arrow enabled in setupToolbar acts as back.
            android.R.id.home -> { super.onBackPressed(); true }
            R.id.action_app_info -> {
                // A menu tap also counts toward the test-mode sequence; when the dialog is shown,
                // app info is not opened.
                recordTap()
                if (!showTestModeDialogIfEligible()) {
                    openAppStore()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        SettingsAboutLogger.logPageOpen(this)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Runs on every focus gain or loss, such as when the password dialog or another screen
        // takes focus, so the tap record is altered each time.
        resetTaps()
    }
}
