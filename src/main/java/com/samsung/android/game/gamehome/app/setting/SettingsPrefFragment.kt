/*
 * Builds the settings screen from an XML preference resource and wires each entry to navigation,
 * analytics logging, stored settings or account actions. onCreatePreferences inflates the screen,
 * finds entries by string-resource keys and sets their visibility from device properties, feature
 * support, country and account state. Much of that work runs in coroutines on the fragment's
 * lifecycleScope. onViewCreated then starts view-scoped observers of the view model's
 * children-user and hidden-icon flows, which hide, remove or relabel entries held in the nullable
 * fields. Entries those observers remove have their fields set to null. onResume refreshes the
 * account entry and logs registration status each time the screen comes back.
 */
package com.samsung.android.game.gamehome.app.setting

import androidx.fragment.app.seslSetPredictiveBackEnabled
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.seslSetDotVisibility
import androidx.preference.seslSetSummaryColor
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.SamsungAccountIntents
import com.samsung.android.game.gamehome.account.setting.AccountSettingService
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.app.extension.navigateFragmentTo
import com.samsung.android.game.gamehome.app.setting.preference.SignInPreferenceController
import com.samsung.android.game.gamehome.app.setting.preference.EmptyPreferenceCategory
import com.samsung.android.game.gamehome.app.setting.preference.RippleSwitchPreference
import com.samsung.android.game.gamehome.app.setting.preference.ThemeAdsPreferenceManager
import com.samsung.android.game.gamehome.app.setting.preference.UpdateCheckPreference
import com.samsung.android.game.gamehome.utility.AppInfoUtil
import dagger.hilt.android.AndroidEntryPoint
import app.util8.DeviceInfo
import app.util8.DeviceUtils2
import app.util8.NetworkHelper
import app.util8.SupportIntents
import app.analytics.events.SettingsEvents
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.app.extension.navigateFragmentWithDirections
import com.samsung.android.game.gamehome.app_domain.subclass.terms.TermsType
import com.samsung.android.stella.sdk.StellaAgentInfoResolver
import com.samsung.android.stella.sdk.StellaScreenLauncher
import com.samsung.android.stella.sdk.model.StellaScreenType
import com.samsung.android.game.gamehome.app_domain.usecase.LauncherAppChecker
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.setting.listener.RoundedOutlineProvider
import app.store.StoreLinks

@AndroidEntryPoint
class SettingsPrefFragment : SettingsPrefFragmentBase() {

    /**
     * Its visibility follows viewModel.visibleState, collected in onCreatePreferences.
     */
    private var otherPrefCategory: PreferenceCategory? = null

    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    @Inject
    lateinit var saSettingProvider: AccountSettingService

    @Inject
    lateinit var featureProvider: FeatureManager

    @Inject
    lateinit var bigData: BigData

    @Inject
    lateinit var checkShellApkPresenceUseCase: LauncherAppChecker

    /**
     * Scoped to this fragment through viewModels(), so every collector below reads the same
     * instance.
     */
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Assigned at the start of onCreatePreferences. The sign-out click handler launches it, so
     * that click must not run before onCreatePreferences.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Returns true at once so the switch flips without waiting for the write. The write runs in a
     * coroutine, and the cast assumes a switch preference always reports a Boolean.
     */
    private val autoplayVideosChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
        lifecycleScope.launch {
            settingRepository.setBooleanPreference("pref_key_auto_play_videos_using_mobile_data", newValue as Boolean)
        }
        true
    }

    /**
     * Null until onCreatePreferences. The children-user observer removes its preference from the
     * screen, and onResume and the sign-in callback update its summary.
     */
    private var samsungAccountPref: SignInPreferenceController? = null

    /**
     * Keeps the ads manager so checkChildrenAccountForAds can reach its preferenceScreen.
     */
    private var syncPreferenceBinder = null as ThemeAdsPreferenceManager?

    private var playOnPreferenceBinder = null as ThemeAdsPreferenceManager?

    private var hideGamesPreference : Preference? = null

    /**
     * Hidden either by the device checks in onCreatePreferences or by a true children-user
     * emission.
     */
    private var autoplayVideosPreference: SwitchPreferenceCompat? = null

    private var notificationPreference: Preference? = null

    private var privacyNoticePreference: Preference? = null

    private var aboutNewsOffersPreference: Preference? = null

    private var erasePersonalDataPreference: Preference? = null

    private var aboutPreference: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The callback ignores the returned result code and always asks the view model to sign in.
        // On a failed Result the account entry is left as it was.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launch {
                val result = viewModel.signIn()
                if (result.isFailure) {
                    return@launch
                }
                // The stored account email ("pref_key_samsung_account_email"); a missing email
                // reads as an empty summary.
                val accountEmail = saSettingProvider.getChildUserStatus()
                // samsungAccountPref is null once a children-user emission has removed it, so the
                // safe call skips the update then.
                samsungAccountPref?.showSignedIn(accountEmail)
            }
        }

        // Must run before every findPreference below, because they all search the screen inflated
        // here.
        setPreferencesFromResource(R.xml.settings_preference, rootKey)
        // The ads instance asks its action for the host activity (the ads consent screens open
        // over it).
        ThemeAdsPreferenceManager(
            preferenceScreen,
            bigData,
            saSettingProvider,
            lifecycleScope
        ) {
            // Read each time the lambda runs, so it yields the current host activity or null when
            // detached.
            activity
        }.run {
            init()
            syncPreferenceBinder = this
        }

        // The controller finds the account preference by its key and logs its clicks.
        val samsungAccount = SignInPreferenceController(preferenceScreen, bigData)
        // The sign-in popup goes through the launcher registered above, so the sign-in refresh
        // runs when it returns.
        samsungAccount.setOnSignedOutClick {
            // Only the launcher registered above receives the returning result, so the sign-in
            // refresh depends on this route.
            activityResultLauncher.launch(SamsungAccountIntents.createSignInPopupIntent())
        }
        // A signed-in click goes to the same erase destination as the erase-personal-data entry.
        samsungAccount.setOnSignedInClick {
            navigateFragmentTo(R.id.action_settings_to_erase)
        }
        // Kept so onResume and the children-user observer can reach the controller after this
        // method returns.
        samsungAccountPref = samsungAccount

        findPreference<PreferenceCategory>(
            getString(R.string.settings_preference_category_key_playon)
        )?.let {
            // The category starts hidden and shows only where PlayOn is supported and not
            // excluded for a children user. Collection stops while the fragment is below STARTED
            // and restarts on each start.
            it.isVisible = false
            // The click listener is set even while the category is hidden. A click does nothing
            // when the agent is missing.
            findPreference<Preference>(
                getString(R.string.settings_preference_key_playon_settings)
            )?.setOnPreferenceClickListener {
                // Opens the agent's linked-games settings when the agent is installed.
                if (StellaAgentInfoResolver.resolve(requireContext()).isInstalled) {
                    StellaScreenLauncher.launch(requireContext(), StellaScreenType.LinkedGamesSettings)
                }
                true
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each childrenUserFlow value goes to PlayOnPreferenceCollector along with the
                    // category and this fragment.
                    saSettingProvider.childrenUserFlow()
                        .collect(PlayOnPreferenceCollector(it, this@SettingsPrefFragment))
                }
            }
        }

        // This instance takes the settings repository instead of the account service.
        // onViewCreated calls its observeTheme.
        ThemeAdsPreferenceManager(preferenceScreen, settingRepository, bigData, lifecycleScope)
            .run {
                init()
                playOnPreferenceBinder = this
            }

        hideGamesPreference = findPreference<Preference>(getString(R.string.settings_preference_key_hide_games))?.also {
            lifecycleScope.launch {
                // The cast requires the injected FeatureManager to be a FeatureProviderImpl,
                // because isHideGameSupported is called on that type.
                val isSupported = (featureProvider as FeatureProviderImpl).isHideGameSupported()
                if (isSupported) {
                    it.isVisible = true
                    // The click listener is attached only in the supported branch, so a hidden
                    // entry never navigates.
                    it.setOnPreferenceClickListener {
                        navigateFragmentTo(R.id.action_settings_to_show_games)
                        bigData.logEventWithoutDetail(SettingsEvents.hideGames)
                        true
                    }
                } else {
                    it.isVisible = false
                }
            }
        }

        autoplayVideosPreference = findPreference<SwitchPreferenceCompat>(getString(R.string.settings_preference_key_autoplay_videos_using_mobile_data))?.also {
            lifecycleScope.launch {
                // The comparison ignores case. A missing property reads as "unknown", which is not
                // wifi-only.
                val isWifiOnlyCarrier = NetworkHelper.getSystemProperty("ro.carrier", "unknown").equals("wifi-only", true)
                // True when ro.radio.noril reads "no", and also when the property is missing,
                // because the default is "no".
                val isNoRilDevice = NetworkHelper.getSystemProperty("ro.radio.noril", "no").equals("no", true)
                // Shown only when both checks pass. For example, ro.carrier "wifi-only" hides it
                // whatever the radio property says, and ro.radio.noril "yes" hides it on any
                // carrier.
                if (isWifiOnlyCarrier || !isNoRilDevice) {
                    it.isVisible = false
                } else {
                    it.isVisible = true
                    // The stored value is read before the listener is attached, so loading the
                    // initial state does not write it back.
                    it.isChecked = settingRepository.isAutoPlayVideosOnMobileData()
                    it.onPreferenceChangeListener = autoplayVideosChangeListener
                }
            }
        }

        // The settings nav graph has no notification-settings destination, so this entry opens
        // nothing.
        notificationPreference = findPreference<Preference>(getString(R.string.settings_preference_key_notification))

        privacyNoticePreference = findPreference<Preference>(getString(R.string.settings_privacy_preference_key_privacy_notice))?.also {
            it.setOnPreferenceClickListener {
                // Opens the terms screen with the privacy-policy type from settings. The click is
                // logged after navigation.
                navigateFragmentWithDirections(SettingsDirections.actionSettingsToTerms(TermsType.PrivacyPolicyFromSettings))
                bigData.logEventWithoutDetail(SettingsEvents.privacyNotice)
                true
            }
        }

        val dataProcessingContext = preferenceScreen.context
        // A lambda, so the view model is read only when the visible branch needs the value.
        val dataProcessingChecked = { viewModel.dataProcessingChecked() }
        // Logs the choice and hands it to the view model, which stores it and syncs it.
        val dataProcessingHandler = Preference.OnPreferenceChangeListener { _, newValue ->
            val reqChecked = newValue as Boolean
            // The choice is logged as "ON" or "OFF" before the view model receives it.
            bigData.logEventWithDetail(SettingsEvents.dataProcess, if (reqChecked) "ON" else "OFF", false)
            viewModel.setDataProcessingChecked(
                requireContext(),
                reqChecked
            )
            true
        }
        val dataProcessingKey =
            dataProcessingContext.getString(R.string.settings_privacy_preference_key_data_processing)
        // Hidden when the platform offset is at least 60100 and that package is installed, or when
        // the country code is not "TR". For example, "DE" hides it on any platform, while "TR"
        // with offset 60000 shows it.
        val hideDataProcessing =
            (DeviceUtils2.getPlatformSdkOffset() >= 60100 && AppInfoUtil.isPackageInstalled(
                dataProcessingContext,
                "com.samsung.android.dbsc"
            )) || DeviceInfo.getCountryCode2() != "TR"
        preferenceScreen.findPreference<RippleSwitchPreference>(dataProcessingKey)?.apply {
            if (hideDataProcessing) {
                isVisible = false
                // Clearing the listener means a hidden switch can never trigger the handler.
                onPreferenceChangeListener = null
            } else {
                isVisible = true
                // Takes the view model's current value each time the screen is built.
                isChecked = dataProcessingChecked()
                onPreferenceChangeListener = dataProcessingHandler
            }
        }

        aboutNewsOffersPreference = findPreference<Preference>(getString(R.string.settings_privacy_preference_key_about_news_offers))?.also {
            it.setOnPreferenceClickListener {
                bigData.logEventWithoutDetail(SettingsEvents.integratedMarketing)
                navigateFragmentTo(R.id.action_settings_to_news_and_offers)
                true
            }
        }

        // This entry is not stored in a field, so the children-user observer never removes it.
        findPreference<Preference>(getString(R.string.settings_privacy_preference_key_permissions))?.setOnPreferenceClickListener {
            navigateFragmentTo(R.id.action_settings_to_permissions)
            bigData.logEventWithoutDetail(SettingsEvents.permissions)
            true
        }

        erasePersonalDataPreference = findPreference<Preference>(getString(R.string.settings_preference_key_erase_personal_data))?.also {
            it.setOnPreferenceClickListener {
                navigateFragmentTo(R.id.action_settings_to_erase)
                bigData.logEventWithoutDetail(SettingsEvents.erasePersonalData)
                true
            }
        }

        // The type argument comes from the field's declared type, PreferenceCategory.
        otherPrefCategory = findPreference(getString(R.string.settings_preference_key_other_pref_category_key))

        lifecycleScope.launch {
            // Collected in the fragment's lifecycleScope rather than the view's, so this runs
            // until the fragment is destroyed, including while stopped.
            viewModel.visibleState.collect { isVisible ->
                otherPrefCategory?.isVisible = isVisible
            }
        }

        aboutPreference = findPreference<Preference>(getString(R.string.settings_preference_key_about))?.also {
            it.setOnPreferenceClickListener {
                bigData.logEventWithoutDetail(SettingsEvents.about)
                navigateFragmentTo(R.id.action_settings_to_about)
                true
            }
            // Fills the about title's format string with the header string.
            it.title = String.format(getString(R.string.settings_about), getString(R.string.game_launcher_header))

            lifecycleScope.launch {
                // The dot shows while the store holds a newer version than the installed one.
                val hasNewVersion = settingRepository.canGameLauncherUpdate()
                // Set after the suspend call returns, so the dot may appear a moment after the
                // screen is shown.
                it.seslSetDotVisibility(hasNewVersion)
            }
        }

        // Title and click handler are set only if a host activity exists at this point. Otherwise
        // the entry keeps its XML title and has no handler.
        findPreference<Preference>(getString(R.string.settings_preference_key_contact_us))?.also { pref ->
            activity?.let { host ->
                pref.title = if (SupportIntents.isSupported(host)) {
                    getString(R.string.contact_us_title)
                } else {
                    getString(R.string.help_title)
                }
                pref.setOnPreferenceClickListener {
                    bigData.logEventWithoutDetail(SettingsEvents.contactUs)
                    // Uses the activity captured when the listener was set, not the one current at
                    // click time.
                    host.startActivity(SupportIntents.getHelpIntent(host))
                    true
                }
            }
        }

        lifecycleScope.launch {
            // The tip is added only when the view model says it should show. Nothing here runs
            // while that check is suspended.
            val shouldShowUpdateTip = viewModel.shouldShowUpdateTip()
            if (shouldShowUpdateTip) {
                val screen = preferenceScreen
                // The update button opens the store page of this app; closing stores the dismissal.
                val onUpdateClick = {
                    bigData.logEventWithoutDetail(SettingsEvents.update)
                    startActivity(Intent(Intent.ACTION_VIEW, StoreLinks.productDetailUri))
                }
                val onDismiss = {
                    bigData.logEventWithoutDetail(SettingsEvents.updateRemove)
                    viewModel.setShouldShowUpdateTip()
                }
                // Checking the key keeps the tip from being inserted twice on the same screen.
                if (screen.findPreference<Preference>("pref_update_check_preference_key") == null) {
                    val screenContext = screen.context
                    val updateCheckPreference = UpdateCheckPreference(screenContext)
                    updateCheckPreference.layoutResource = R.layout.settings_app_update_preference
                    updateCheckPreference.key = "pref_update_check_preference_key"
                    // Order 0 puts the tip first, with the spacer at order 1 right under it.
                    updateCheckPreference.order = 0
                    updateCheckPreference.updateListener = {
                        onUpdateClick()
                    }
                    // Closing removes only the tip from the screen, then logs and stores the
                    // dismissal through onDismiss.
                    updateCheckPreference.closeListener = {
                        screen.removePreference(updateCheckPreference)
                        onDismiss()
                    }
                    val emptyCategory: Preference = EmptyPreferenceCategory(screenContext)
                    emptyCategory.order = 1
                    // Move the existing preferences below the update tip and its spacer.
                    for (i in 0 until screen.preferenceCount) {
                        val preference = screen.getPreference(i)
                        // For example, an entry at order 0 moves to 2 and one at order 5 moves to
                        // 7, leaving orders 0 and 1 free.
                        preference.order = preference.order + 2
                    }
                    // Added only after the shift loop, so the new tip and spacer keep orders 0 and
                    // 1.
                    screen.addPreference(updateCheckPreference)
                    screen.addPreference(emptyCategory)
                }
            }
        }
    }

    /**
     * Adjusts the list the base class creates: it adds an overlaid vertical scrollbar and rounds
     * the list's corners.
     */
    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ) = super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply list@{
        this@list.isVerticalScrollBarEnabled = true
        this@list.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY

        // Converts 26 dp to pixels. For example, a density of 3.0 gives a radius of 78 px.
        val radiusInPixels = 26 * parent.resources.displayMetrics.density
        // Without clipping to the outline, the rounded outline would not cut off the list's
        // content at its corners.
        this@list.clipToOutline = true
        this@list.outlineProvider = RoundedOutlineProvider(radiusInPixels)
    }

    /**
     * Runs on every return to the screen, so the account entry reflects sign-ins or sign-outs made
     * elsewhere.
     */
    override fun onResume() {
        super.onResume()
        val context = requireContext()

        // Read once so the coroutine and the status log below use the same value.
        val isSamsungAccountRegistered = SamsungAccountUtil.isSamsungAccountRegistered(context)
        lifecycleScope.launch {
            if (!isSamsungAccountRegistered) {
                samsungAccountPref?.showSignedOut()
                return@launch
            }
            // Stops when the controller is null, which happens after a children-user emission has
            // removed it.
            val samsungAccount = samsungAccountPref ?: return@launch
            val accountEmail = saSettingProvider.getChildUserStatus()

            samsungAccount.showSignedIn(accountEmail)
        }

        // Logs "Y" or "N" on every resume, without waiting for the coroutine above.
        bigData.logEventWithDetail(
            SettingsEvents.samsungAccountStatus,
            if (isSamsungAccountRegistered) "Y" else "N",
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns on predictive back for this fragment.
        seslSetPredictiveBackEnabled(true)

        samsungAccountPref?.resetSummary()
        // Called once per view creation, and does nothing when the PlayOn manager is null.
        playOnPreferenceBinder?.observeTheme()
        // Posting defers these observers until after the current view pass, when the preferences
        // are bound to the list. They run in this view's scope, which a view destroyed before the
        // post runs has already cancelled.
        val viewScope = viewLifecycleOwner.lifecycleScope
        view.post {
            checkChildrenAccountForSamsungAccount(viewScope)
            checkChildrenAccountForAds(viewScope)
            checkChildrenAccountForAutoPlayVideoPref(viewScope)
            observeIsGameIconHidden(viewScope)
        }
    }

    /**
     * Hides the ads category while the children flag is true and shows it again when the flag is
     * false.
     */
    private fun checkChildrenAccountForAds(viewScope: CoroutineScope) {
        viewScope.launch {
            // This collects until the view is destroyed, so ads visibility follows every
            // change in the children flag.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // The category is found through the ads manager's screen on each emission, so
                // nothing is held between emissions.
                viewModel.isChild.collect { isChildrenUser ->
                    syncPreferenceBinder?.preferenceScreen?.let { screen ->
                        screen.findPreference<PreferenceCategory>(
                            screen.context.getString(R.string.settings_preference_category_key_ads)
                        )?.isVisible = !isChildrenUser
                    }
                }
            }
        }
    }

    /**
     * Only hides the switch. A later false emission leaves whatever visibility the device checks
     * set.
     */
    private fun checkChildrenAccountForAutoPlayVideoPref(viewScope: CoroutineScope) {
        viewScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.isChild.collect { isChildrenUser ->
                    if (isChildrenUser) {
                        autoplayVideosPreference?.isVisible = false
                    }
                }
            }
        }
    }

    /**
     * Only true emissions pass the filter, and each one removes the account entry and three
     * privacy entries.
     */
    private fun checkChildrenAccountForSamsungAccount(viewScope: CoroutineScope) {
        viewModel.isChild
            .filter { it }
            .onEach {
                // Removing clears the controller's preference, so onResume and onViewCreated
                // skip it and repeated true emissions are a no-op.
                samsungAccountPref?.removeFromScreen(preferenceScreen)
                val privacyCategory = findPreference<PreferenceCategory>(
                    getString(R.string.settings_privacy_preference_category_key)
                )
                // If the privacy category is missing, nothing is removed and the fields keep their
                // references.
                if (privacyCategory != null) {
                    aboutNewsOffersPreference?.let { privacyCategory.removePreference(it) }
                    // Nulling each field after removal makes later emissions skip these entries.
                    aboutNewsOffersPreference = null
                    erasePersonalDataPreference?.let { privacyCategory.removePreference(it) }
                    erasePersonalDataPreference = null
                    privacyNoticePreference?.let { privacyCategory.removePreference(it) }
                    privacyNoticePreference = null
                }
            }
            .launchIn(viewScope)
    }

    /**
     * Each emission sets the hide-games summary color and picks one of two summary texts. Nothing
     * happens when hideGamesPreference is null.
     */
    private fun observeIsGameIconHidden(viewScope: CoroutineScope) {
        viewModel.gameIconHiddenFlow
            .onEach { isHidden ->
                hideGamesPreference?.let {
                    it.seslSetSummaryColor(it.context.getColor(R.color.basic_setting_erase_link_text_color))
                    // A true value selects the launcher-only text, and false selects the text for
                    // both places.
                    it.summary = if (isHidden) {
                        getString(R.string.settings_display_game_apps_game_launcher_only)
                    } else {
                        getString(R.string.settings_display_game_apps_both)
                    }
                }
            }
            .launchIn(viewScope)
    }

}
