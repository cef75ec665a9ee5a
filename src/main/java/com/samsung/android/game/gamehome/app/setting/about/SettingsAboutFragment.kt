package com.samsung.android.game.gamehome.app.setting.about

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import app.analytics.events.AboutEvents
import dagger.hilt.internal.Preconditions
import app.ui.click.ClickActionListener
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import compat.ComponentContext
import dagger.hilt.internal.GeneratedComponentManager
import com.samsung.android.game.gamehome.databinding.SettingsAboutFragmentBinding
import com.samsung.android.game.gamehome.databinding.SettingsAboutFragmentLandscapeBinding
import app.consent.FragmentComponentImpl
import display.WindowUtils
import display.getFragmentColor
import com.samsung.android.game.gamehome.feature.FeatureProvider
import holder.FragmentLazyBindingHolder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import android.content.ContextWrapper
import numeric.clamp
import dagger.hilt.android.flags.FragmentGetContextFix
import app.popup.applyHorizontalMargin
import app.settings.about.AboutLayoutWidthListener
import settingsabout.SettingsAboutComponent
import app.settings.about.SettingsAboutViewModel
import app.settings.about.TestModePasswordDialogFragment
import app.settings.about.TestModeToggle
import app.util8.DeviceUtils2
import app.util8.MainThreadPoster
import app.util8.NetworkHelper
import util.isTestMode
import util.openAppDetailsSettings
import util.provideFragmentViewModel
import com.samsung.android.game.gamehome.utility.ToastUtil
import app.util8.TestUtils.showToast
import widget.hide
import widget.show

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SettingsAboutFragment : HiltSettingsAboutFragment() {
    lateinit var featureProvider: FeatureProvider
    lateinit var bigData: BigDataLogger
    internal var updateChecked = false
    @Suppress("CognitiveComplexMethod")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = bindingHolder.run {
        val screenWidthDp = resources.configuration.screenWidthDp
        val screenHeightDp = resources.configuration.screenHeightDp

        // Wide layout is used only when the screen is at least 480 dp wide and wider than tall.
        // persistToDatabase doubles as the layout switch: true means views come from binding,
        // false from bindingLandscape, and every later branch on it relies on this.
        if (screenWidthDp >= 480 && screenWidthDp > screenHeightDp) {
            bindingLandscape = SettingsAboutFragmentLandscapeBinding.inflate(inflater, container, false)
            persistToDatabase = false
        } else {
            binding = SettingsAboutFragmentBinding.inflate(inflater, container, false)
            persistToDatabase = true
        }
        applyHorizontalMargin(constraintContainer, false)

        titleView.setText(R.string.game_launcher_header)
        titleView.setOnTouchListener(StellaTestAccessTouchListener(this@SettingsAboutFragment))

        headerBinding.progressBar.show()
        subtitleView.visibility = View.GONE
        sendButton.visibility = View.GONE
        sendButton.setOnClickListener(SettingsAboutClickListener(this@SettingsAboutFragment, 0))

        val versionTv: TextView = if (persistToDatabase) binding.tvVersion else bindingLandscape.tvVersion
        versionTv.text = "${getString(R.string.game_launcher_version)} ${AppInfoUtil.getVersionName(rootLayout.context, "com.samsung.android.game.gamehome")}"
        versionTv.isSoundEffectsEnabled = false

        val termsOfUse = context?.run {
            // Terms and conditions wording is used only when the platform offset is at least 60100
            // and the dbsc package is installed. A null context falls back to terms of service.
            if (DeviceUtils2.getPlatformSdkOffset() >= 60100 && AppInfoUtil.isPackageInstalled(this, "com.samsung.android.dbsc")) {
                getString(R.string.game_launcher_terms_and_conditions)
            } else { getString(R.string.game_launcher_terms_of_service) }
        } ?: getString(R.string.game_launcher_terms_of_service)

        // Appended to link descriptions so accessibility services announce them as buttons.
        val buttonText = ", " + getString(R.string.button_text)
        val tncContentDescription = "$termsOfUse$buttonText"
        val tncTv: TextView = if (persistToDatabase) binding.tvTnc else bindingLandscape.tvTnc
        tncTv.text = termsOfUse
        tncTv.contentDescription = tncContentDescription
        tncTv.setOnClickListener(SettingsAboutClickListener(this@SettingsAboutFragment, 1))

        (if (persistToDatabase) binding.tvOpensource else bindingLandscape.tvOpensource).apply {
            contentDescription = "${getString(R.string.settings_opensource_license)}$buttonText"
            setOnClickListener(ClickActionListener(this@SettingsAboutFragment, 8))
        }

        (activity as? ComponentContext)?.apply {
            (if (persistToDatabase) binding.collapsingAppBar else bindingLandscape.collapsingAppBar).title = ""
            toolbar.title = ""
            setSupportActionBar(toolbar)
            supportActionBar?.setHomeButtonEnabled(true)
            toolbar.navigationIcon?.setTint(getFragmentColor(this@SettingsAboutFragment, R.color.basic_token_sys_on_surface_container_highest))
            setHasOptionsMenu(true)
            (if (persistToDatabase) binding.appBar else bindingLandscape.appBar).setExpanded(false)
        }

        val buttonMinWidthRatio = TypedValue().also { resources.getValue(R.integer.settings_about_button_min_width_float, it, true) }.float
        val buttonMaxWidthRatio = TypedValue().also { resources.getValue(R.integer.settings_about_button_max_width_float, it, true) }.float
        val isLandscapeOrientation = (rootLayout.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // Button width can be set here only if the container already has a final size; otherwise
        // the listener applies the same bounds once layout runs.
        if (constraintContainer.isLaidOut && !constraintContainer.isLayoutRequested) {
            // button width is bounded by the ratios of the container widths
            val widthMin = if (isLandscapeOrientation) (if (persistToDatabase) null else bindingLandscape.leftCenterLayout)?.width ?: constraintContainer.width else constraintContainer.width
            val widthMax = if (isLandscapeOrientation) (if (persistToDatabase) null else bindingLandscape.rightContainer)?.width ?: constraintContainer.width else constraintContainer.width
            // The minimum takes the larger and the maximum the smaller of the two container-based
            // bounds, so the button fits both. With widths 1000 and 800 and ratios 0.5 and 0.75:
            // min = max(500, 400) = 500, max = min(750, 600) = 600.
            val minWidth = kotlin.math.max(widthMin * buttonMinWidthRatio, widthMax * buttonMinWidthRatio).toInt()
            val maxWidth = kotlin.math.min(widthMin * buttonMaxWidthRatio, widthMax * buttonMaxWidthRatio).toInt()
            val requestedWidth = kotlin.math.max(sendButton.width, buttonContainer.width)
            val buttonWidth = requestedWidth.clamp(minWidth, maxWidth)
            buttonContainer.minimumWidth = buttonWidth
            sendButton.minWidth = buttonWidth
        } else {
            constraintContainer.addOnLayoutChangeListener(AboutLayoutWidthListener(
                isLandscapeOrientation, this@SettingsAboutFragment, buttonMinWidthRatio, buttonMaxWidthRatio))
        }

        viewModel.singleLiveEvent.observe(this@SettingsAboutFragment) { isLatestVersion ->
            updateChecked = true
            updateVersionInfo(isLatestVersion)
        }

        viewModel.apply {
            viewModelScope.launch { checkForUpdate() }
        }

        rootLayout
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings_about, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // Events are logged before handling, so a navigate-up or app-info tap is recorded even
        // when the test-mode dialog opens instead.
        if (itemId == android.R.id.home) {
            bigData.logEventWithoutDetail(AboutEvents.NavigateUp)
        } else if (itemId == R.id.action_app_info) {
            bigData.logEventWithoutDetail(AboutEvents.AppInfo)
        }

        return when (itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }
            R.id.action_app_info -> {
                // The cap of 30 keeps the timestamp list from growing without bound.
                if (timeList.size < 30) { timeList.add(System.currentTimeMillis()) }
                if (!isTestMode()) { // if not already in test mode
                    // True only when this tap makes the list hold exactly eight timestamps. Once
                    // past eight, the password dialog can no longer open from this list.
                    val isSevenClicksRegistered = (timeList.size - 1 == 7)
                    // Taps at 0, 700, … 4900 ms give a span of 4900, within the 5000 ms limit. Any
                    // failed check falls through to the app details screen.
                    if (isSevenClicksRegistered && (timeList.last() - timeList.first()) <= 5000) {
                        TestModePasswordDialogFragment().apply {
                            inputWatcher = TestModeToggle(this@SettingsAboutFragment, 0)
                            okHandler = TestModeToggle(this@SettingsAboutFragment, 1)
                        }.also {
                            it.show(childFragmentManager, TestModePasswordDialogFragment::class.java.simpleName)
                        }
                        return true
                    }
                }
                openAppDetailsSettings(bindingHolder.rootLayout.context, "com.samsung.android.game.gamehome")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            WindowUtils.applyWindowFlags(activity.window)

            val decorView = activity.window.decorView
            // Landscape hides the status bar; any other orientation restores it on each resume.
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
        bigData.logEventWithoutDetail(AboutEvents.PageOpen)
    }

    override fun onStart() {
        super.onStart()
        // revert the timer for click detection
        if (timeList.isNotEmpty()) { timeList[0] = 0 }
    }

    fun goToTnc() {
        lifecycleScope.launch {
            val targetUri = viewModel
                .termsUseCase
                .urlFlow()
                .catch { showToast(context, R.string.settings_about_no_network_toast) }.firstOrNull()
                ?: return@launch

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(targetUri)
            startActivity(intent)
        }
    }

    fun tryToggleStellaTestAccess() {
        lifecycleScope.launch {
            // The current flag is read once and its inverse written. The toast reports the new
            // state.
            val isGranted = (featureProvider as FeatureProviderImpl).dataSource.getFlow("pref_key_stella_test_access", false).first()
            featureProvider.setStellaTestAccessGranted(!isGranted)

            val setTo = if (!isGranted) { "ON" } else { "OFF" }
            ToastUtil.showTextToast(bindingHolder.rootLayout.context, getString(R.string.test_stella_access_changed_toast, setTo))
            MainThreadPoster.post {
                MainThreadPoster.markExit()
                MainThreadPoster.markEntry()
            }
        }
    }

    internal val viewModel: SettingsAboutViewModel by viewModels()

    private val bindingHolder = FragmentLazyBindingHolder(4).apply { persistToDatabase = true }
    private val timeList = arrayListOf<Long>()

    fun onLinkClicked(link: Int) {
        when(link) {
            R.id.tv_tnc -> {
                bigData.logEventWithoutDetail(AboutEvents.TableOfContents)
            }
            R.id.tv_opensource -> {
                bigData.logEventWithoutDetail(AboutEvents.OpenSourceLicenses)
            }
        }
    }

    fun updateVersionInfo(isLatestVeriosn: Boolean) {
        bindingHolder.run {
            headerBinding.progressBar.hide()
            subtitleView.visibility = View.VISIBLE
            val context = rootLayout.context

            // Retry is shown while offline or before any update result has been received.
            if (!NetworkHelper.isNetworkConnected(context) || !updateChecked) {
                sendButton.text = getString(R.string.settings_about_retry)
                sendButton.visibility = View.VISIBLE
                subtitleView.text = getString(R.string.settings_about_update_not_connected_network)
            } else if (!isLatestVeriosn) {
                sendButton.visibility = View.VISIBLE
                sendButton.text = getString(R.string.settings_update_button)
                subtitleView.setText(R.string.settings_new_version_available)
            } else {
                sendButton.visibility = View.GONE
                subtitleView.setText(R.string.settings_latest_veriosn_is_installed)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)
    }
    // endregion
}
