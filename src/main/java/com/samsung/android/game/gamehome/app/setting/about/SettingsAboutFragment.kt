/*
 * Shows an about screen: the app version, an update-check status with a retry or update button,
 * links to the terms and open-source licenses, and a toolbar menu that opens the system
 * app-details screen. onCreateView inflates the layout through the binder, wires the click
 * listeners, and sizes the update button from the container widths. It then observes the view
 * model's update state before it starts a check. Each state reaches updateVersionInfo, which swaps
 * the progress bar for a status text and button. Taps on the app-info item are also timed in
 * timeList, and a fast enough series opens a test-mode password dialog.
 */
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
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import com.samsung.android.game.gamehome.utility.WindowUtils
import app.ui2.FragmentUtils.getFragmentColor
import com.samsung.android.game.gamehome.feature.FeatureProvider
import app.settings.about.AboutToTermsAction
import app.consent3.NavigationHelper
import app.util8.DeviceUtils2
import app.util8.NetworkHelper
import com.samsung.android.game.gamehome.utility.TestSettings
import app.util8.TestUtils.openAppDetailsSettings
import com.samsung.android.game.gamehome.utility.ToastUtil
import app.util8.TestUtils.showToast
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class SettingsAboutFragment : HiltSettingsAboutFragment() {
    /**
     * Both lateinit fields must be assigned before any click, menu or resume path uses them;
     * reading one earlier throws.
     */
    lateinit var featureProvider: FeatureProvider
    lateinit var bigData: BigData
    /**
     * Stays false until the first update state arrives, so updateVersionInfo shows the retry
     * button by default.
     */
    internal var updateChecked = false
    @Suppress("CognitiveComplexMethod")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = bindingHolder.run {
        // Wide layout (at least 480 dp wide and wider than tall) or portrait; the binder's views
        // come from the inflated one.
        inflateBinding(this@SettingsAboutFragment, inflater, container)

        getTitleText().setText(R.string.game_launcher_header)
        getTitleText().setOnTouchListener(StellaTestAccessTouchListener(this@SettingsAboutFragment))

        // The screen starts in a loading state; updateVersionInfo hides the progress bar and
        // reveals the status text once a state arrives.
        getProgressBinding().progressBar.visibility = View.VISIBLE
        getTermsText().visibility = View.GONE
        getUpdateButton().visibility = View.GONE
        getUpdateButton().setOnClickListener(SettingsAboutClickListener(this@SettingsAboutFragment, 0))

        val versionTv: TextView = getLegalText()
        // Joins the version label and the installed version name read through the root view's
        // context, for example "Version 1.2.3".
        versionTv.text = "${getString(R.string.game_launcher_version)} ${AppInfoUtil.getVersionName(getRootView().context, "com.samsung.android.game.gamehome")}"
        versionTv.isSoundEffectsEnabled = false

        // Chooses the terms-and-conditions label only when the platform offset is at least 60100
        // and the named package is installed. Otherwise, and whenever the fragment has no context,
        // it falls back to the terms-of-service label.
        val termsOfUse = context?.run {
            if (DeviceUtils2.getPlatformSdkOffset() >= 60100 && AppInfoUtil.isPackageInstalled(this, "com.samsung.android.dbsc")) {
                getString(R.string.game_launcher_terms_and_conditions)
            } else { getString(R.string.game_launcher_terms_of_service) }
        } ?: getString(R.string.game_launcher_terms_of_service)

        // Appending ", " plus the button word to each link's content description makes a screen
        // reader announce the text as a button.
        val buttonText = ", " + getString(R.string.button_text)
        val tncContentDescription = "$termsOfUse$buttonText"
        val tncTv: TextView = getLicenseText()
        tncTv.text = termsOfUse
        tncTv.contentDescription = tncContentDescription
        tncTv.setOnClickListener(SettingsAboutClickListener(this@SettingsAboutFragment, 1))

        getVersionText().apply {
            contentDescription = "${getString(R.string.settings_opensource_license)}$buttonText"
            // Logs the tap through onLinkClicked with this view's id, then navigates to the terms
            // screen with the open-source license type.
            setOnClickListener {
                onLinkClicked(it.id)
                NavigationHelper.navigate(this@SettingsAboutFragment, AboutToTermsAction(TermsType.OpenSourceLicense))
            }
        }

        (activity as? AppCompatActivity)?.apply {
            // Runs only when the host is an AppCompatActivity. Clearing both titles and collapsing
            // the app bar leaves just the tinted home icon. setHasOptionsMenu makes
            // onCreateOptionsMenu run.
            getCollapsingAppBar().title = ""
            getToolbar().title = ""
            setSupportActionBar(getToolbar())
            supportActionBar?.setHomeButtonEnabled(true)
            getToolbar().navigationIcon?.setTint(this@SettingsAboutFragment.getFragmentColor(R.color.basic_token_sys_on_surface_container_highest))
            this@SettingsAboutFragment.setHasOptionsMenu(true)
            getAppBarLayout().setExpanded(false)
        }

        // The ratios are read as floats through TypedValue because the resources store them as
        // fractions rather than whole numbers.
        val buttonMinWidthRatio = TypedValue().also { resources.getValue(R.integer.settings_about_button_min_width_float, it, true) }.float
        val buttonMaxWidthRatio = TypedValue().also { resources.getValue(R.integer.settings_about_button_max_width_float, it, true) }.float
        val isLandscapeOrientation = (getRootView().context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // Current widths are only valid once the content has been laid out and no new layout is
        // pending; otherwise the sizing waits for the first layout change.
        if (getContentLayout().isLaidOut && !getContentLayout().isLayoutRequested) {
            // button width is bounded by the ratios of the container widths
            val widthMin = if (isLandscapeOrientation) getLeftLandscapeLayout()?.width ?: getContentLayout().width else getContentLayout().width
            val widthMax = if (isLandscapeOrientation) getRightLandscapeLayout()?.width ?: getContentLayout().width else getContentLayout().width
            // The lower bound takes the larger of the two widths and the upper bound the smaller.
            // With both widths at 1000 px and ratios 0.5 and 0.75, the range is 500 to 750, so a
            // 400 px button grows to 500.
            val minWidth = kotlin.math.max(widthMin * buttonMinWidthRatio, widthMax * buttonMinWidthRatio).toInt()
            val maxWidth = kotlin.math.min(widthMin * buttonMaxWidthRatio, widthMax * buttonMaxWidthRatio).toInt()
            // The wider of the button and its layout is clamped into that range, and both views
            // get the result as their minimum width.
            val requestedWidth = kotlin.math.max(getUpdateButton().width, getButtonsLayout().width)
            val buttonWidth = requestedWidth.coerceIn(minWidth, maxWidth)
            getButtonsLayout().minimumWidth = buttonWidth
            getUpdateButton().minWidth = buttonWidth
        } else {
            // One layout pass only: the width changes below would trigger it again.
            getContentLayout().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    v.removeOnLayoutChangeListener(this)
                    // Same calculation as the immediate branch, but using the listener's view
                    // width, which is final at this point.
                    val left = if (isLandscapeOrientation) getLeftLandscapeLayout()?.width ?: v.width else v.width
                    val right = if (isLandscapeOrientation) getRightLandscapeLayout()?.width ?: v.width else v.width
                    val minWidth = kotlin.math.max(left * buttonMinWidthRatio, right * buttonMinWidthRatio).toInt()
                    val maxWidth = kotlin.math.min(left * buttonMaxWidthRatio, right * buttonMaxWidthRatio).toInt()
                    val buttonWidth = kotlin.math.max(getUpdateButton().width, getButtonsLayout().width).coerceIn(minWidth, maxWidth)
                    getButtonsLayout().minimumWidth = buttonWidth
                    getUpdateButton().minWidth = buttonWidth
                }
            })
        }

        // A failed check counts as not checked, so the retry button shows.
        viewModel.updateState.observe(this@SettingsAboutFragment.viewLifecycleOwner) { state ->
            updateChecked = state != UpdateState.ERROR
            updateVersionInfo(state == UpdateState.ALREADY_UPDATED)
        }

        // The check starts after the observer is registered, so its result reaches
        // updateVersionInfo; every new view starts a fresh check.
        viewModel.checkUpdate()

        getRootView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_settings_about, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            // Both tracked items are logged before the when, so the log is written even when the
            // app-info tap opens the password dialog instead.
            bigData.logEventWithoutDetail(AboutEvents.navigateUp)
        } else if (itemId == R.id.action_app_info) {
            bigData.logEventWithoutDetail(AboutEvents.appInfo)
        }

        return when (itemId) {
            android.R.id.home -> {
                findNavController().navigateUp()
                true
            }
            R.id.action_app_info -> {
                // At most 30 tap times are stored, and the list is never cleared.
                if (timeList.size < 30) { timeList.add(System.currentTimeMillis()) }
                if (!TestSettings.isTestModeEnabled()) { // if not already in test mode
                    // The shortcut fires only when the list holds exactly eight entries. With taps
                    // from 0 to 4200 ms, 4200 is at most 5000, so the dialog opens and app details
                    // are skipped.
                    val isSevenClicksRegistered = (timeList.size - 1 == 7)
                    if (isSevenClicksRegistered && (timeList.last() - timeList.first()) <= 5000) {
                        // A matching password turns test mode on (the test folder) and ends the
                        // process, so the next launch starts in test mode.
                        TestModePasswordDialog.newInstance({
                            showToast(bindingHolder.getRootView().context, R.string.test_mode_activated)
                            TestSettings.mkdirAndExit()
                        }, {
                            showToast(bindingHolder.getRootView().context, R.string.test_mode_wrong_password)
                        }).show(childFragmentManager, TestModePasswordDialog::class.java.simpleName)
                        return true
                    }
                }
                // Reached in test mode, and whenever the tap pattern does not match; opens the
                // system details screen for the package.
                openAppDetailsSettings(bindingHolder.getRootView().context, "com.samsung.android.game.gamehome")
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
            // Landscape hides the status bar with the fullscreen flag, and portrait restores it.
            // The flags are set again on every resume, after the window flags.
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
        bigData.logEventWithoutDetail(AboutEvents.pageOpen)
    }

    override fun onStart() {
        super.onStart()
        // revert the timer for click detection
        if (timeList.isNotEmpty()) { timeList[0] = 0 }
    }

    fun goToTnc() {
        lifecycleScope.launch {
            // Takes the first URL from the flow. On an error, catch shows the no-network toast and
            // emits nothing, so firstOrNull yields null and no activity starts.
            val targetUri = viewModel
                .dbscPnUrlFlow
                .catch { showToast(context, R.string.settings_about_no_network_toast) }.firstOrNull()
                ?: return@launch

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(targetUri)
            startActivity(intent)
        }
    }

    fun tryToggleStellaTestAccess() {
        lifecycleScope.launch {
            // Reads the stored flag with a default of false, writes its opposite, and shows the
            // new state as ON or OFF in the toast.
            val provider = featureProvider as FeatureProviderImpl
            val isGranted = provider.dataSource.observeBoolean("pref_key_stella_test_access", false).first()
            provider.setStellaTestAccessGranted(!isGranted)

            val setTo = if (!isGranted) { "ON" } else { "OFF" }
            ToastUtil.showTextToast(bindingHolder.getRootView().context, getString(R.string.test_stella_access_changed_toast, setTo))
        }
    }

    /**
     * The view model is scoped to this fragment, so it survives configuration changes while the
     * fragment exists.
     */
    internal val viewModel: SettingsAboutViewModel by viewModels()

    @JvmField internal val bindingHolder = SettingsAboutViewBinder()
    @JvmField internal val timeList = arrayListOf<Long>()

    fun onLinkClicked(link: Int) {
        // Only the terms and open-source ids are logged; any other id is ignored.
        when(link) {
            R.id.tv_tnc -> {
                bigData.logEventWithoutDetail(AboutEvents.tableOfContents)
            }
            R.id.tv_opensource -> {
                bigData.logEventWithoutDetail(AboutEvents.openSourceLicenses)
            }
        }
    }

    fun updateVersionInfo(isLatestVeriosn: Boolean) {
        bindingHolder.run {
            getProgressBinding().progressBar.visibility = View.GONE
            getTermsText().visibility = View.VISIBLE
            val context = getRootView().context

            // The network test comes first, so a device that is offline gets the retry button even
            // after a successful check. A failed check also leads here through updateChecked.
            if (!NetworkHelper.isNetworkConnected(context) || !updateChecked) {
                getUpdateButton().text = getString(R.string.settings_about_retry)
                getUpdateButton().visibility = View.VISIBLE
                getTermsText().text = getString(R.string.settings_about_update_not_connected_network)
            } else if (!isLatestVeriosn) {
                getUpdateButton().visibility = View.VISIBLE
                getUpdateButton().text = getString(R.string.settings_update_button)
                getTermsText().setText(R.string.settings_new_version_available)
            } else {
                getUpdateButton().visibility = View.GONE
                getTermsText().setText(R.string.settings_latest_veriosn_is_installed)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enables predictive back for this fragment once its view exists.
        seslSetPredictiveBackEnabled(true)
    }
    // endregion
}
