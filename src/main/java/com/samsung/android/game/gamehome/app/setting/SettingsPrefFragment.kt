package com.samsung.android.game.gamehome.app.setting

import androidx.fragment.app.seslSetPredictiveBackEnabled
import account.SaSettingProvider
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
import com.google.firebase.messaging.l_2
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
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
import com.samsung.android.game.gamehome.feature.FeatureProvider
import hybrid.HybridSettingHolder
import javax.inject.Inject
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listutil.applyRecyclerViewStyle
import app.bigdata.logger.SessionLogger
import preferencehelper.DataProcessingPreferenceHandler
import preferencehelper.UpdateTipPreferenceBinder
import preferencehelper.setTextViewAttribute
import repository.SettingRepository
import app.setting.listener.RoundedOutlineProvider

@AndroidEntryPoint
class SettingsPrefFragment : SettingsPrefFragmentBase() {

    private var otherPrefCategory: PreferenceCategory? = null

    @Inject
    lateinit var settingRepository: SettingRepository

    @Inject
    lateinit var saSettingProvider: SaSettingProvider

    @Inject
    lateinit var featureProvider: FeatureProvider

    @Inject
    lateinit var eventLogger: SessionLogger

    private val viewModel: SettingsViewModel by viewModels()

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * This returns true right away, so the switch flips before the write finishes. The write runs
     * in lifecycleScope and is cancelled if the fragment is destroyed first.
     */
    private val autoplayVideosChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
        lifecycleScope.launch {
            settingRepository.setAutoPlayVideosOnMobileData(newValue as Boolean)
        }
        true
    }

    private var samsungAccountPref: l_2? = null

    private var syncPreferenceBinder = null as ThemeAdsPreferenceManager?

    private var hybridSettingHolder = null as HybridSettingHolder?

    private var playOnPreferenceBinder = null as ThemeAdsPreferenceManager?

    private var hideGamesPreference : Preference? = null

    private var autoplayVideosPreference: SwitchPreferenceCompat? = null

    private var notificationPreference: Preference? = null

    private var privacyNoticePreference: Preference? = null

    private var aboutNewsOffersPreference: Preference? = null

    private var erasePersonalDataPreference: Preference? = null

    private var aboutPreference: Preference? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Activity Result launchers must be registered before the fragment is started, and
        // onCreatePreferences runs early enough. The result code is ignored: signIn always runs,
        // and on failure the preference keeps its signed-out look.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launch {
                val result = viewModel.signIn()
                if (result.isFailure) {
                    return@launch
                }
                // The cast throws ClassCastException unless the injected provider is a
                // SamsungAccountSettingProvider. A missing email reads as an empty summary.
                val accountEmail = (saSettingProvider as SamsungAccountSettingProvider).preferenceStore
                    .getStringFlow("pref_key_samsung_account_email", "").first()
                samsungAccountPref?.let { samsungAccount ->
                    (samsungAccount.e as Preference?)?.let { preference ->
                        preference.q0 = preference.context.getColor(R.color.basic_setting_erase_link_text_color)
                        preference.p0 = true
                        preference.summary = accountEmail
                        samsungAccount.a = true
                    }
                }
            }
        }

        // Every findPreference call below and both binders read preferenceScreen, so the XML has
        // to be inflated before any of them run.
        setPreferencesFromResource(R.xml.settings_preference, rootKey)
        ThemeAdsPreferenceManager(
            preferenceScreen,
            eventLogger,
            saSettingProvider,
            lifecycleScope
        ) {
            viewModel.refreshSettings()
        }.run {
            initPreferences()
            syncPreferenceBinder = this
        }

        val samsungAccount = l_2(0)
        samsungAccount.b = eventLogger
        val samsungAccountKey =
            preferenceScreen.context.getString(R.string.settings_preference_key_sync_samsung_account)
        val samsungAccountPreference = preferenceScreen.findPreference<Preference>(samsungAccountKey)
        samsungAccount.e = samsungAccountPreference
        if (samsungAccountPreference != null) {
            samsungAccountPreference.onPreferenceClickListener = androidx.core.widget.f_2(samsungAccount, 20)
        }
        // The login activity goes through the launcher registered above, so the sign-in refresh
        // runs when it returns.
        samsungAccount.c = {
            activityResultLauncher.launch(
                Intent(
                    context,
                    WebViewForSamsungAccountLoginActivity::class.java
                )
            )
        }
        samsungAccount.d = {
            gotoActivity(EraseDataActivity::class.java)
        }
        samsungAccountPref = samsungAccount

        findPreference<PreferenceCategory>(
            getString(R.string.settings_preference_category_key_playon)
        )?.let {
            // The category starts hidden and shows only for a children user on a device where
            // PlayOn is supported. Collection stops while the fragment is below STARTED and
            // restarts on each start.
            it.isVisible = false
            findPreference<Preference>(
                getString(R.string.settings_preference_key_playon_settings)
            )?.setOnPreferenceClickListener {
                gotoActivity(SettingsPlayOnActivity::class.java)
                true
            }
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    saSettingProvider.childrenUserFlow()
                        .collect { childrenUser ->
                            it.isVisible = childrenUser && viewModel.isPlayOnSupported()
                        }
                }
            }
        }

        ThemeAdsPreferenceManager(preferenceScreen, settingRepository, eventLogger, lifecycleScope)
            .run {
                initPreferences()
                playOnPreferenceBinder = this
            }

        // Visibility waits on the feature check, so the XML default shows until it completes.
        hideGamesPreference = findPreference<Preference>(getString(R.string.settings_preference_key_hide_games))?.also {
            lifecycleScope.launch {
                val isSupported = featureProvider.isHideGameSupported()
                if (isSupported) {
                    it.isVisible = true
                    it.setOnPreferenceClickListener {
                        gotoActivity(SettingsHideGamesActivity::class.java)
                        true
                    }
                } else {
                    it.isVisible = false
                }
            }
        }

        autoplayVideosPreference = findPreference<SwitchPreferenceCompat>(getString(R.string.settings_preference_key_autoplay_videos_using_mobile_data))?.also {
            lifecycleScope.launch {
                // The switch shows only when ro.carrier is not "wifi-only" (case-insensitive) and
                // ro.radio.noril reads "no". An unset noril property defaults to "no" and counts
                // as showing.
                val isWifiOnlyCarrier = NetworkHelper.getSystemProperty("ro.carrier", "unknown").equals("wifi-only", true)
                val isNoRilDevice = NetworkHelper.getSystemProperty("ro.radio.noril", "no").equals("no", true)
                if (isWifiOnlyCarrier || !isNoRilDevice) {
                    it.isVisible = false
                } else {
                    it.isVisible = true
                    // The stored value is applied before the change listener is attached.
                    it.isChecked = settingRepository.isAutoPlayVideosOnMobileData()
                    it.onPreferenceChangeListener = autoplayVideosChangeListener
                }
            }
        }

        notificationPreference = findPreference<Preference>(getString(R.string.settings_preference_key_notification))?.also {
            it.setOnPreferenceClickListener {
                gotoActivity(SettingsNotificationActivity::class.java)
                true
            }
        }

        privacyNoticePreference = findPreference<Preference>(getString(R.string.settings_privacy_preference_key_privacy_notice))?.also {
            it.setOnPreferenceClickListener {
                gotoActivity(PrivacyNoticeActivity::class.java)
                true
            }
        }

        val dataProcessingContext = preferenceScreen.context
        val dataProcessingChecked = { viewModel.dataProcessingChecked() }
        val dataProcessingHandler = DataProcessingPreferenceHandler(
            preferenceScreen,
            eventLogger,
            dataProcessingChecked,
            { reqChecked: Boolean ->
                viewModel.setDataProcessingChecked(
                    requireContext(),
                    reqChecked
                )
            }
        )
        val dataProcessingKey =
            dataProcessingContext.getString(R.string.settings_privacy_preference_key_data_processing)
        // The data-processing switch shows only when the country code is "TR" and the device is
        // not both at One UI version 60100 or higher and carrying that package. For example, a TR
        // device on 60000 shows it, a TR device on 60100 with the package hides it, and any other
        // country hides it.
        val hideDataProcessing =
            (DeviceUtils2.getOneUiVersion() >= 60100 && AppInfoUtil.isPackageInstalled(
                dataProcessingContext,
                "com.samsung.android.dbsc"
            )) || DeviceInfo.getCountryCode() != "TR"
        preferenceScreen.findPreference<RippleSwitchPreference>(dataProcessingKey)?.apply {
            if (hideDataProcessing) {
                isVisible = false
                // The listener is cleared along with hiding, so the handler never runs for a
                // hidden switch.
                onPreferenceChangeListener = null
            } else {
                isVisible = true
                isChecked = dataProcessingChecked()
                onPreferenceChangeListener =
                    com.google.firebase.messaging.f_2(13, dataProcessingHandler, this)
            }
        }

        aboutNewsOffersPreference = findPreference<Preference>(getString(R.string.settings_privacy_preference_key_about_news_offers))?.also {
            it.setOnPreferenceClickListener {
                gotoActivity(AboutNewsOffersActivity::class.java)
                true
            }
        }

        findPreference<Preference>(getString(R.string.settings_privacy_preference_key_permissions))?.setOnPreferenceClickListener {
            gotoActivity(PermissionSettingsActivity::class.java)
            true
        }

        erasePersonalDataPreference = findPreference<Preference>(getString(R.string.settings_preference_key_erase_personal_data))?.also {
            it.setOnPreferenceClickListener {
                gotoActivity(EraseDataActivity::class.java)
                true
            }
        }

        otherPrefCategory = findPreference(getString(R.string.settings_preference_key_other_pref_category_key))

        hybridSettingHolder = HybridSettingHolder(
            preferenceScreen,
            eventLogger,
            parentFragmentManager
        ) {
            viewModel.refreshSettings()
        }

        // This collection is not lifecycle-gated, so it runs for as long as lifecycleScope lives.
        lifecycleScope.launch {
            viewModel.otherSettings.collect { otherSettings ->
                hybridSettingHolder?.update(otherSettings)
            }
        }

        aboutPreference = findPreference<Preference>(getString(R.string.settings_preference_key_about))?.also {
            it.setOnPreferenceClickListener {
                gotoActivity(AboutActivity::class.java)
                true
            }
            it.title = String.format(getString(R.string.settings_about), getString(R.string.game_launcher_header))

            lifecycleScope.launch {
                val hasNewVersion = settingRepository.hasNewVersion()
                // d0 is written and j() called only when the flag actually differs.
                if (it.d0 != hasNewVersion) {
                    it.d0 = hasNewVersion
                    it.j()
                }
            }
        }

        findPreference<Preference>(getString(R.string.settings_preference_key_contact_us))?.also { pref ->
            activity?.let { host ->
                pref.title = if (SupportIntents.isContactUsSupported(host)) {
                    getString(R.string.contact_us_title)
                } else {
                    getString(R.string.help_title)
                }
                pref.setOnPreferenceClickListener {
                    SupportIntents.startContactUs(host)
                    true
                }
            }
        }

        lifecycleScope.launch {
            val shouldShowUpdateTip = viewModel.shouldShowUpdateTip()
            if (shouldShowUpdateTip) {
                val screen = preferenceScreen
                val updateTipBinder = UpdateTipPreferenceBinder()
                updateTipBinder.screen = screen
                updateTipBinder.eventLogger = eventLogger
                updateTipBinder.onUpdateClick = { viewModel.onUpdateClicked() }
                updateTipBinder.onDismiss = { viewModel.setShouldShowUpdateTip() }
                // This key check keeps a second update tip and spacer from being added to the
                // screen.
                if (screen.findPreference<Preference>("pref_update_check_preference_key") == null) {
                    val screenContext = screen.context
                    val updateCheckPreference = UpdateCheckPreference(screenContext)
                    updateCheckPreference.layoutResource = R.layout.settings_app_update_preference
                    updateCheckPreference.key = "pref_update_check_preference_key"
                    // The tip takes order 0 and the spacer order 1, so both sit above every
                    // shifted preference.
                    updateCheckPreference.order = 0
                    updateCheckPreference.onUpdateButtonClick = {
                        updateTipBinder.onUpdateClick()
                    }
                    // Closing removes only the tip from the screen, then records the dismissal
                    // through onDismiss.
                    updateCheckPreference.onCloseButtonClick = {
                        updateTipBinder.screen.removePreference(updateCheckPreference)
                        updateTipBinder.onDismiss()
                    }
                    val emptyCategory: Preference = EmptyPreferenceCategory(screenContext)
                    emptyCategory.order = 1
                    // Move the existing preferences below the update tip and its spacer.
                    for (i in 0 until screen.preferenceCount) {
                        val preference = screen.getPreference(i)
                        // For example, a preference at order 0 moves to 2 and one at order 5 moves
                        // to 7, leaving orders 0 and 1 free.
                        preference.order = preference.order + 2
                    }
                    screen.addPreference(updateCheckPreference)
                    screen.addPreference(emptyCategory)
                }
            }
        }
    }

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ) = super.onCreateRecyclerView(inflater, parent, savedInstanceState).apply list@{
        parent.context.setTextViewAttribute(this@list)
        this@list.isVerticalScrollBarEnabled = true
        this@list.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        this@list.applyRecyclerViewStyle()

        // 26dp is converted to pixels. For example, a density of 3.0 gives a 78px corner radius.
        val radiusInPixels = 26 * parent.resources.displayMetrics.density
        this@list.clipToOutline = true
        this@list.outlineProvider = RoundedOutlineProvider(radiusInPixels)
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()

        // This is read once, so the UI update below and the status log always agree for this
        // resume.
        val isSamsungAccountRegistered = SamsungAccountUtil.isSamsungAccountRegistered(context)
        lifecycleScope.launch {
            // When signed out, the summary resets to the sign-in prompt and the account flag
            // clears. The email lookup below is skipped.
            if (!isSamsungAccountRegistered) {
                samsungAccountPref?.let { samsungAccount ->
                    (samsungAccount.e as Preference?)?.let { preference ->
                        val preferenceContext = preference.context
                        preference.q0 =
                            preferenceContext.getColor(R.color.settings_main_samsung_account_summary_sign_out)
                        preference.p0 = true
                        preference.summary = preferenceContext.getString(R.string.settings_samsung_account_summary)
                        samsungAccount.a = false
                    }
                }
                return@launch
            }
            val samsungAccount = samsungAccountPref ?: return@launch
            val accountEmail = (saSettingProvider as SamsungAccountSettingProvider).preferenceStore
                .getStringFlow("pref_key_samsung_account_email", "").first()

            (samsungAccount.e as Preference?)?.let { preference ->
                preference.q0 = preference.context.getColor(R.color.basic_setting_erase_link_text_color)
                preference.p0 = true
                preference.summary = accountEmail
                samsungAccount.a = true
            }
        }

        // The account status is logged on every resume, not only when it changes.
        eventLogger.bigDataLogger.logStatus(
            SettingsEvents.samsungAccountStatus,
            if (isSamsungAccountRegistered) "Y" else "N",
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seslSetPredictiveBackEnabled(true)

        (samsungAccountPref?.e as Preference?)?.let {
            // The title is reset to the localized string every time the view is created.
            it.context?.let { context ->
                it.title = context.getString(R.string.samsung_account_locale_default)
            }
        }
        playOnPreferenceBinder?.updateView()
        // Posting defers these observers until after the current view pass, when the preferences
        // are bound to the list.
        view.post {
            checkChildrenAccountForSamsungAccount()
            checkChildrenAccountForAds()
            checkChildrenAccountForAutoPlayVideoPref()
            observeIsGameIconHidden()
        }
    }

    private fun checkChildrenAccountForAds() {
        lifecycleScope.launch {
            // This collects until the fragment is destroyed, so ads visibility follows every
            // change in the children flag.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.childrenUserFlow.collect { isChildrenUser ->
                    syncPreferenceBinder?.setAdsVisible(!isChildrenUser)
                }
            }
        }
    }

    private fun checkChildrenAccountForAutoPlayVideoPref() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.childrenUserFlow.collect { isChildrenUser ->
                    if (isChildrenUser) {
                        autoplayVideosPreference?.isVisible = false
                    }
                }
            }
        }
    }

    private fun checkChildrenAccountForSamsungAccount() {
        // This acts only on true emissions, so a child account removes the account and privacy
        // entries and they never come back while the fragment lives.
        viewModel.childrenUserFlow
            .filter { it }
            .onEach {
                samsungAccountPref?.let { samsungAccount ->
                    (samsungAccount.e as Preference?)?.let {
                        preferenceScreen.removePreference(it)
                        // Clearing this makes onResume and onViewCreated skip the removed
                        // preference. It also makes repeated true emissions a no-op.
                        samsungAccount.e = null
                    }
                }
                val privacyCategory = findPreference<PreferenceCategory>(
                    getString(R.string.settings_privacy_preference_category_key)
                )
                if (privacyCategory != null) {
                    aboutNewsOffersPreference?.let { privacyCategory.removePreference(it) }
                    // These references are nulled so later emissions do not try to remove
                    // preferences that are already gone.
                    aboutNewsOffersPreference = null
                    erasePersonalDataPreference?.let { privacyCategory.removePreference(it) }
                    erasePersonalDataPreference = null
                    privacyNoticePreference?.let { privacyCategory.removePreference(it) }
                    privacyNoticePreference = null
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The summary is rewritten on every emission, whether hidden or not.
     */
    private fun observeIsGameIconHidden() {
        viewModel.gameIconHiddenFlow
            .onEach { isHidden ->
                hideGamesPreference?.let {
                    it.q0 = it.context.getColor(R.color.basic_setting_erase_link_text_color)
                    it.p0 = true
                    it.summary = if (isHidden) {
                        getString(R.string.settings_display_game_apps_game_launcher_only)
                    } else {
                        getString(R.string.settings_display_game_apps_both)
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

}
