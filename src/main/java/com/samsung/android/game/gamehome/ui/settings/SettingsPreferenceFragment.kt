/*
 * Builds the game launcher's settings screen from an XML preference resource and wires each entry
 * to a click or change handler. onCreatePreferences inflates the screen, runs the per-item setup
 * methods and then replays any launch action carried by the activity intent; onViewCreated
 * attaches LiveData observers that keep the theme and game-display summaries current and drop
 * account-related entries once a user is signed in. Switch changes flow through a shared listener
 * that logs the new state and updates the view model. Preference fields are filled during setup
 * and may be null when the XML lacks a key or when sign-in later removes the item.
 */
package com.samsung.android.game.gamehome.ui.settings

import android.content.Intent
import com.samsung.android.game.gamehome.bigdata.LogData
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import android.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountSignInHelper as AccountHelper
import com.samsung.android.game.gamehome.bigdata.BigDataEventCodes.SettingsTrace.SettingsTraceItem
import com.samsung.android.game.gamehome.bigdata.BigDataLogger
import com.samsung.android.game.gamehome.domain.interactor.gamification.AddSuccessGamificationMissionTask
import com.samsung.android.mas.ads.ConsentSettingActionListener
import com.samsung.android.mas.ads.MobileAdService
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.fragment.BasePreferenceFragmentCompat
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.entity.ThemeType
import com.samsung.android.game.gamehome.ui.oobe.LegalStuffContentActivity
import com.samsung.android.game.gamehome.ui.oobe.LegalStuffContentUtil
import com.samsung.android.game.gamehome.ui.oobe.welcome.WelcomeUtil
import com.samsung.android.game.gamehome.ui.settings.about.PermissionsActivity
import com.samsung.android.game.gamehome.ui.settings.about.SettingsAboutActivity
import com.samsung.android.game.gamehome.ui.settings.ErasePersonalDataActivity
import com.samsung.android.game.gamehome.ui.settings.showgame.ShowGameAppsActivity
import com.samsung.android.game.gamehome.ui.settings.sync.SyncPreferenceManager
import com.samsung.android.game.gamehome.ui.settings.theme.ChangeThemeActivity
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.account.setting.AccountSettings
import com.samsung.android.game.gamehome.account.SamsungAccountUtil as AccountUtil
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.util.DialogUtils
import com.samsung.android.game.gamehome.util.DialogUtils.anchorDialogToPreference
import com.samsung.android.game.gamehome.utility.IntentUtil
import app.util8.SupportIntents
import com.samsung.android.game.gamehome.utility.HandlerUtil as DelayedTaskScheduler
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.NetworkUtils
import com.samsung.android.game.gamehome.utility.DeviceUtil
import com.samsung.android.game.gamehome.utility.TelephonyUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.map
import androidx.preference.seslSetSummaryColor

class SettingsPreferenceFragment : BasePreferenceFragmentCompat() {

    /**
     * Created in setupSyncPreference and null before then; onViewCreated, onResume and
     * onActivityResult all go through it to show the sign-in state.
     */
    private var syncHandler: SyncPreferenceManager? = null
    private var themePreference: Preference? = null
    private var hideGamesPreference: Preference? = null
    private var autoplayPreference: Preference? = null
    private var notificationPreference: Preference? = null
    private var hidePlayTimeSwitch: RippleSwitchPreferenceCompat? = null
    private var dataProcessingSwitch: RippleSwitchPreferenceCompat? = null
    private var privacyNoticePreference: Preference? = null
    private var marketingSwitch: RippleSwitchPreferenceCompat? = null
    private var erasePersonalDataPreference: Preference? = null
    private var aboutPreference: Preference? = null

    private val gameLauncherSettings: GameLauncherSettings by inject()
    private val accountSetting: AccountSettings by inject()
    private val accountUtility: AccountUtil by inject()
    private val featureManager: FeatureProvider by inject()
    private val bigDataAnalytics: BigDataLogger by inject()
    /**
     * Holds the marketing and data-processing consent flags; the switches read it for their
     * initial state and write it on every toggle.
     */
    private val privacySettings: SettingsViewModel by viewModel()
    private val samsungAccountSettings: SamsungAccountSettingProvider by inject()

    /**
     * Shared by autoplay, hide-play-time and marketing, and it casts newValue to Boolean, so any
     * preference given this listener must post a Boolean or the cast throws. Returning true lets
     * the preference keep the new value.
     */
    private val changeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
        val isChecked = (newValue as Boolean)
        trackPreferenceChange(preference, isChecked)

        // The identity check stops matching once observeSignInState nulls marketingSwitch, so
        // after sign-in this branch can no longer run.
        if (preference === marketingSwitch) {
            privacySettings.isMarketingAgreed = isChecked
            showMarketingToast(isChecked)
            if (isChecked) {
                awardGamificationMission()
            }
        }
        true
    }

    private fun showMarketingToast(isChecked: Boolean) {
        // Skips the toast on unsupported operators and when the fragment is detached, because
        // getString needs an attached fragment and throws otherwise.
        if (!TelephonyUtil.isSupportedOperator() || !isAdded) {
            return
        }
        // The toast quotes today's date with the year, formatted for the device locale.
        val dateTime = DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        val messageId = if (isChecked) R.string.settings_marketing_information_turn_on else R.string.settings_marketing_information_turn_off
        val s = getString(messageId, dateTime, getString(R.string.game_launcher_header))
        Toast.makeText(context, s, Toast.LENGTH_LONG).show()
    }

    /**
     * Shows the legal text for the data-processing switch as a dialog with one Continue button,
     * and logs only that button press.
     */
    private fun showTermsDialog(preference: Preference) {
        val context = preference.context
        val s = LegalStuffContentUtil.getPNDescriptionForTurkey(context, "PP")
        val builder = AlertDialog.Builder(context)
            .setMessage(s)
            .setPositiveButton(R.string.button_continue) { _, _ ->
                BigDataLogger.logEvent(LogData.Settings.Continue)
            }

        val dialog = builder.create()
        // Anchoring to the preference is done only on devices DialogUtils accepts; elsewhere the
        // dialog shows in its default position.
        if (DialogUtils.isSupportedDevice(context)) {
            dialog.anchorDialogToPreference(preference)
        }
        dialog.show()

        // The message view exists only after show() has built the dialog, so the lookup must come
        // after it; the safe call skips styling if the view is missing.
        val title = dialog.findViewById<TextView>(android.R.id.message)
        title?.let {
            it.setTextAppearance(R.style.Welcome_Tos_LinkText)
            WelcomeUtil.setLinkToTextView(context, it, s)
        }
    }

    /**
     * Puts an update banner at the top of the screen, with a spacer category just below it.
     */
    private fun addUpdateCheckPreference() {
        val screen = preferenceScreen
        // setupAboutPreference can request the banner twice in one pass (once for the stored card
        // flag, once after refreshBadgeState), and this key check keeps only one.
        if (screen.findPreference<Preference>("pref_update_check_preference_key") != null) {
            return
        }
        val context = screen.context
        val updateCheckPref = UpdateCheckPreference(context).apply {
            // Tapping update removes the banner, clears the badge from the About row and opens
            // SettingsActivity. aboutPreference is read when the tap happens, after setup has
            // assigned it.
            setUpdateListener {
                BigDataLogger.logEvent(LogData.Settings.Update)
                screen.removePreference(this)
                aboutPreference?.widgetLayoutResource = 0
                val intent = SettingsActivity.createIntent()
                startActivity(intent)
            }
            // Closing stores the card as hidden, so refreshBadgeState keeps returning false until
            // the server reports a different version.
            setCloseListener {
                BigDataLogger.logEvent(LogData.Settings.UpdateRemove)
                gameLauncherSettings.setUpdateCardDisplaying(false)
                screen.removePreference(this)
            }
            key = "pref_update_check_preference_key"
            order = 0
        }

        val emptyPref = EmptyPreferenceCategory(screen.context).apply {
            order = 1
        }

        // Move the existing preferences below the update banner and its spacer
        for (i in 0 until screen.preferenceCount) {
            val preference = screen.getPreference(i)
            preference.order = preference.order + 2
        }
        screen.addPreference(updateCheckPref)
        screen.addPreference(emptyPref)
    }

    private fun handleLaunchAction() {
        val activity = activity ?: return
        // -1 means no launch action. Only values that getSwitchForAction maps to a switch lead to
        // any effect.
        val actionType = activity.intent.getIntExtra("actionType", -1)
        if (actionType != -1) {
            performDelayedClick(actionType)
        }
    }

    /**
     * Only 4 and 6 map to switches; every other action gives null and nothing happens.
     */
    private fun getSwitchForAction(action: Int): RippleSwitchPreferenceCompat? {
        return when (action) {
            4 -> hidePlayTimeSwitch
            6 -> marketingSwitch
            else -> null
        }
    }

    private fun setupAboutPreference() {
        aboutPreference = findPreference<Preference>(getString(R.string.settings_preference_key_about))?.apply {
            setOnPreferenceClickListener {
                BigDataLogger.logEvent(LogData.Settings.About)
                startActivity(Intent(it.context, SettingsAboutActivity::class.java))
                true
            }

            // The About title is a format string that takes the game launcher header text as its
            // argument.
            val formatIntro = String.format(getString(R.string.settings_about), getString(R.string.game_launcher_header))
            title = formatIntro

            // This branch reuses the card flag exactly as stored. The next branch refreshes the
            // flag first, so a new server version can bring back a banner that the user closed
            // earlier.
            if (gameLauncherSettings.hasNewerGameLauncherVersion() && gameLauncherSettings.isUpdateCardDisplaying()) {
                addUpdateCheckPreference()
            }

            if (gameLauncherSettings.hasNewerGameLauncherVersion()) {
                // The badge shows whenever a newer version exists, even if the banner itself was
                // closed.
                widgetLayoutResource = R.layout.basic_badge
                if (refreshBadgeState()) {
                    addUpdateCheckPreference()
                }
            }
        }
    }

    private fun setupAdsPreferences() {
        val categoryPref = findPreference<PreferenceCategory>(getString(R.string.settings_preference_category_key_ads)) ?: return
        val context = requireContext()
        // When the ad service says consent settings should not be offered, the whole ads category
        // is removed and neither click handler is attached.
        if (!MobileAdService.shouldShowCmpConsentSetting(context)) {
            preferenceScreen.removePreference(categoryPref)
            return
        }

        categoryPref.findPreference<Preference>(getString(R.string.settings_preference_key_ads_settings))?.setOnPreferenceClickListener {
            // The consent listener passed here is empty, so nothing on this screen reacts to the
            // consent result.
            MobileAdService.showCmpConsentSetting(requireActivity(), ConsentSettingActionListener { })
            BigDataLogger.logEvent(LogData.Settings.AdsPrivacySettings)
            true
        }

        categoryPref.findPreference<Preference>(getString(R.string.settings_preference_key_ads_notice))?.setOnPreferenceClickListener {
            MobileAdService.openCmpPrivacyPage(requireContext())
            BigDataLogger.logEvent(LogData.Settings.AdPrivacyNotice)
            true
        }
    }

    private fun setupAutoplayPreference() {
        autoplayPreference = findPreference<Preference>(getString(R.string.settings_preference_key_autoplay_videos_using_mobile_data))?.apply {
            // On Wi-Fi-only devices the row is hidden and gets no listener, so its changes are
            // never tracked.
            if (NetworkUtils.isWifiOnlyDevice()) {
                isVisible = false
            } else {
                isVisible = true
                onPreferenceChangeListener = changeListener
            }
        }
    }

    private fun setupContactUsPreference() {
        findPreference<Preference>(getString(R.string.settings_preference_key_contact_us))?.run {
            // run is inline, so this return leaves setupContactUsPreference and skips both the
            // title and the click handler when no activity is attached. Inside the block, activity
            // still refers to the fragment's activity.
            val activity = activity ?: return
            title = if (SupportIntents.isSupported(activity)) getString(R.string.contact_us_title) else getString(R.string.help_title)
            setOnPreferenceClickListener {
                activity.startActivity(SupportIntents.getHelpIntent(activity))

                val context = it.context
                // Support is checked again at click time, and the logged label follows the title
                // rule: ContactUs when supported, Help otherwise.
                val isHelp = SupportIntents.isSupported(context)
                BigDataLogger.logEvent(LogData.Settings.ContactUs, if (isHelp) "ContactUs" else "Help")
                true
            }
        }
    }

    private fun setupDataProcessingPreference() {
        dataProcessingSwitch = findPreference<RippleSwitchPreferenceCompat>(getString(R.string.settings_privacy_preference_key_data_processing))?.apply {
            // When data processing is unsupported, the row is hidden and its listener is cleared.
            // This row never uses the shared changeListener, so trackPreferenceChange does not see
            // it.
            if (TelephonyUtil.isDataProcessingSupported()) {
                isVisible = true
                isChecked = privacySettings.isDataProcessAcceptanceAgreed
                onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
                    val isChecked = newValue as Boolean
                    // The consent is stored before the dialog opens. The terms dialog appears only
                    // when the switch is turned on, and both directions are logged as Y or N.
                    privacySettings.isDataProcessAcceptanceAgreed = isChecked
                    if (isChecked) {
                        showTermsDialog(this)
                    }
                    BigDataLogger.logEvent(LogData.Settings.DataProcess, if (isChecked) "Y" else "N")
                    true
                }
            } else {
                isVisible = false
                onPreferenceChangeListener = null
            }
        }
    }

    private fun setupErasePersonalDataPreference() {
        erasePersonalDataPreference = findPreference<Preference>(getString(R.string.settings_preference_key_erase_personal_data))?.apply {
            setOnPreferenceClickListener {
                startActivity(Intent(it.context, ErasePersonalDataActivity::class.java))
                BigDataLogger.logEvent(LogData.Settings.ErasePersonalData)
                true
            }
        }
    }

    private fun setupHideGamesPreference() {
        hideGamesPreference = findPreference<Preference>(getString(R.string.settings_preference_key_hide_games))?.apply {
            // The click handler is attached only when the feature is supported; otherwise the row
            // stays hidden with no handler.
            if (featureManager.isHideGamesSupported()) {
                isVisible = true
                setOnPreferenceClickListener {
                    startActivity(Intent(activity, ShowGameAppsActivity::class.java))
                    BigDataLogger.logEvent(LogData.Settings.DisplayGameApps)
                    true
                }
            } else {
                isVisible = false
            }
        }
    }

    private fun setupHidePlayTimeSwitch() {
        hidePlayTimeSwitch = findPreference<RippleSwitchPreferenceCompat>(getString(R.string.settings_preference_key_hide_play_time))?.apply {
            onPreferenceChangeListener = changeListener
        }
    }

    private fun setupMarketingSwitch() {
        marketingSwitch = findPreference<RippleSwitchPreferenceCompat>(getString(R.string.settings_privacy_preference_key_marketing_information))?.apply {
            // The initial checked state comes from the view model, so the switch shows the stored
            // marketing consent rather than whatever the preference saved.
            onPreferenceChangeListener = changeListener
            isChecked = privacySettings.isMarketingAgreed
        }
    }

    private fun setupNotificationPreference() {
        notificationPreference = findPreference<Preference>(getString(R.string.settings_preference_key_notification))?.apply {
            setOnPreferenceClickListener {
                IntentUtil.openNotificationSetting(it.context)
                true
            }
        }
    }

    private fun setupPermissionsPreference() {
        findPreference<Preference>(getString(R.string.settings_privacy_preference_key_permissions))?.setOnPreferenceClickListener {
            startActivity(Intent(it.context, PermissionsActivity::class.java))
            BigDataLogger.logEvent(SettingsTraceItem.permissions())
            true
        }
    }

    /**
     * Order matters: setupAboutPreference may shift every entry's order and insert the banner, so
     * it runs after the ads category has possibly been removed. The switch fields must be set here
     * before handleLaunchAction looks them up.
     */
    private fun setupPreferences() {
        setupSyncPreference()
        setupThemePreference()
        setupHideGamesPreference()
        setupAutoplayPreference()
        setupHidePlayTimeSwitch()
        setupNotificationPreference()
        setupPrivacyNoticePreference()
        setupDataProcessingPreference()
        setupMarketingSwitch()
        setupPermissionsPreference()
        setupErasePersonalDataPreference()
        setupAdsPreferences()
        setupAboutPreference()
        setupContactUsPreference()
    }

    private fun setupPrivacyNoticePreference() {
        privacyNoticePreference = findPreference<Preference>(getString(R.string.settings_privacy_preference_key_privacy_notice))?.apply {
            setOnPreferenceClickListener {
                // The value 3 is passed as given to select which legal content the activity shows.
                startActivity(LegalStuffContentActivity.makeLegalStuffContentActivity(it.context, 3))
                BigDataLogger.logEvent(SettingsTraceItem.privacyNotice())
                true
            }
        }
    }

    private fun setupSyncPreference() {
        syncHandler = SyncPreferenceManager(preferenceScreen).apply {
            goToSamsungAccountSignInAction = { AccountHelper.goToSignIn(this@SettingsPreferenceFragment) }
            // A detached fragment has no context, and sign-out is then skipped. Signing out is done
            // on the account's own settings page.
            goToSamsungAccountDetailAction = { context?.let { accountUtility.goToAccountSettings(it) } }
        }
    }

    private fun setupThemePreference() {
        themePreference = findPreference<Preference>(getString(R.string.settings_preference_key_theme))?.apply {
            setOnPreferenceClickListener {
                startActivity(Intent(activity, ChangeThemeActivity::class.java))
                BigDataLogger.logEvent(SettingsTraceItem.theme())
                true
            }
        }
    }

    /**
     * Re-enables the update card whenever the server version differs from the last one recorded,
     * then returns the card flag. For example, recorded 1.2 and server 1.3 turns the card on and
     * records 1.3; on the next visit the versions match and the flag stays as the user left it.
     */
    private fun refreshBadgeState(): Boolean {
        val currVersion = gameLauncherSettings.getServerGameLauncherVersion().toString()
        val prevVersion = gameLauncherSettings.getCheckedUpdateVersion()
        // The comparison ignores case, so version strings that differ only in letter case count as
        // the same version.
        if (!prevVersion.equals(currVersion, ignoreCase = true)) {
            gameLauncherSettings.setUpdateCardDisplaying(true)
            gameLauncherSettings.setCheckedUpdateVersion(currVersion)
        }
        return gameLauncherSettings.isUpdateCardDisplaying()
    }

    private fun trackPreferenceChange(preference: Preference, isChecked: Boolean) {
        // when compares against the current field values. A null field never equals the non-null
        // preference, so items removed or never found fall through to else and are not logged.
        val bigDataKey = when (preference) {
            autoplayPreference -> SettingsTraceItem.autoplayVideos()
            notificationPreference -> {
                // The notification branch logs without an ON or OFF value and returns early,
                // skipping the shared log call below.
                BigDataLogger.logEvent(LogData.Settings.AppNotification)
                return
            }
            marketingSwitch -> LogData.Settings.MarketingInformation
            hidePlayTimeSwitch -> LogData.Settings.HidePlayTime
            else -> return
        }

        BigDataLogger.logEvent(bigDataKey, if (isChecked) "ON" else "OFF")
    }

    private fun observeHiddenState() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed. A hidden
        // value selects the launcher-only summary; otherwise the summary names both places.
        gameLauncherSettings.observeHiddenGames().observe(viewLifecycleOwner) { isHidden ->
            hideGamesPreference?.apply {
                seslSetSummaryColor(context.getColor(R.color.basic_primary_dark))
                val summaryMsgId = if (isHidden) R.string.settings_display_game_apps_game_launcher_only else R.string.settings_display_game_apps_both
                summary = getString(summaryMsgId)
            }
        }
    }

    private fun observeThemeState() {
        gameLauncherSettings.observeThemeLiveData().observe(viewLifecycleOwner) { themeSetting ->
            themePreference?.apply {
                seslSetSummaryColor(context.getColor(R.color.basic_primary_dark))

                // valueOf throws IllegalArgumentException if the stored theme string is not a
                // ThemeType constant name. Any constant other than DARK or LIGHT picks the tablet
                // or phone "match settings" wording.
                val summaryResId = when (ThemeType.valueOf(themeSetting)) {
                    ThemeType.DARK -> R.string.settings_theme_menu_dark_mode
                    ThemeType.LIGHT -> R.string.settings_theme_menu_light_mode
                    else -> {
                        val isTablet = DeviceUtil.isTablet(requireContext())
                        if (isTablet) R.string.settings_theme_menu_match_tablet_settings else R.string.settings_theme_menu_match_phone_setting
                    }
                }
                summary = getString(summaryResId)
            }
        }
    }

    /**
     * Only actions that map to a switch schedule anything. The ripple starts 600 later, giving the
     * screen time to lay out first.
     */
    private fun performDelayedClick(action: Int) {
        val switch = getSwitchForAction(action)
        if (switch != null) {
            DelayedTaskScheduler.postDelayed(Runnable {
                switch.startRipple()
            }, 600L)
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Registration here is paired with unregistration in onDestroy, which keeps the settings
        // observer bound to the fragment's lifetime rather than the view's.
        setPreferencesFromResource(R.xml.settings_preference, rootKey)
        gameLauncherSettings.registerSettingObserver()
        setupPreferences()
        // Runs last because getSwitchForAction needs the switch fields that setupPreferences fills
        // in.
        handleLaunchAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the callback handed to the helper updates the sync row to signed in, using the
        // stored login id; whether it runs for a given result is up to the helper.
        AccountHelper.handleSignInRequestResult(requestCode, resultCode, data, {
            val mode = accountSetting.getLoginId()
            syncHandler?.updateToSignedIn(mode)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        gameLauncherSettings.unregisterSettingObserver()
    }

    override fun onPause() {
        super.onPause()
        // Both consent checks run on every pause, so they see any toggles made while the screen
        // was shown.
        privacySettings.checkAndSetDataProcessAcceptance()
        privacySettings.checkAndSetMarketingAcceptance()
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, since signing in or out can happen on other screens, such as
        // the account settings page opened by the sync row. The signed state is also logged as Y
        // or N.
        val isSigned = accountUtility.isSamsungAccountSigned(requireContext())
        if (isSigned) {
            syncHandler?.updateToSignedIn(accountSetting.getLoginId())
        } else {
            syncHandler?.updateToSignedOut()
        }
        BigDataLogger.logEvent(LogData.Settings.SamsungAccount, if (isSigned) "Y" else "N")
    }

    /**
     * Observers are attached here rather than in onCreatePreferences because viewLifecycleOwner is
     * only available once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        syncHandler?.initView()
        observeThemeState()
        observeHiddenState()
        observeSignInState()
    }

    private fun observeSignInState() {
        // A non-empty guid counts as signed in. Signed-out emissions return early, so items
        // removed earlier are not restored while this view exists.
        samsungAccountSettings.guidAsLiveData.map { it.isNotEmpty() }.observe(viewLifecycleOwner) { isSignedIn ->
            if (!isSignedIn) {
                return@observe
            }

            // The sync rows and three privacy entries are removed, and their fields are nulled.
            // That makes repeated signed-in emissions harmless and keeps changeListener and
            // trackPreferenceChange from matching removed switches.
            syncHandler?.removeFrom(preferenceScreen)
            findPreference<PreferenceCategory>(getString(R.string.settings_privacy_preference_category_key))?.apply {
                privacyNoticePreference?.let { removePreference(it) }
                privacyNoticePreference = null

                marketingSwitch?.let { removePreference(it) }
                marketingSwitch = null

                erasePersonalDataPreference?.let { removePreference(it) }
                erasePersonalDataPreference = null
            }
        }
    }

    private fun awardGamificationMission() {
        // Called only when the marketing switch is turned on. The result callback is empty, so
        // nothing on this screen reacts to the task's outcome.
        UseCaseRunner.run(AddSuccessGamificationMissionTask("F04")) {}
    }

    companion object
}
