/*
 * Builds the settings screen's ads section or its theme selector, depending on which public
 * constructor was used. A null repository selects the ads section, and a repository selects the
 * theme section; init must be called after construction to do the setup. In the ads section, init
 * makes sure the mobile ad service is initialized and removes the ads category when no consent
 * setting should appear. Otherwise it attaches click handlers that open the consent, privacy
 * notice and DNS screens, and it launches the account-info setup on scope. Theme reading,
 * observation and updates are handed to helper classes that receive this manager, and the
 * companion maps each ThemeType to its localized label.
 */
package com.samsung.android.game.gamehome.app.setting.preference

import com.samsung.android.game.gamehome.account.setting.SamsungAccountSettingProvider
import androidx.preference.DropDownPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.account.utility.SamsungAccountUtil
import com.samsung.android.game.gamehome.settings.entity.ThemeType
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import androidx.fragment.app.FragmentActivity
import app.analytics.events.SettingsEvents
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.mas.ads.AdKeyContainer
import com.samsung.android.mas.ads.ConsentSettingActionListener
import com.samsung.android.mas.ads.DnsSettingActionListener
import com.samsung.android.mas.ads.DnsConfiguration
import com.samsung.android.mas.ads.MobileAdService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The private primary constructor only holds the shared fields; the two public constructors set
 * the fields that decide which section init builds.
 */
class ThemeAdsPreferenceManager private constructor(
    val preferenceScreen : PreferenceScreen,
    val analytics : BigData,
    val scope : CoroutineScope,
) {
    /**
     * Stays null when the ads constructor is used, and init treats that null as the signal to
     * build the ads section.
     */
    var repository : SettingsRepositoryOps? = null
    /**
     * Assigned only by the ads constructor; reading it on a manager built with a repository throws
     * UninitializedPropertyAccessException.
     */
    lateinit var samsungAccount : SamsungAccountSettingProvider
    /**
     * Returns the host activity, over which the ads consent and DNS screens open.
     */
    lateinit var prefAction : () -> Any?
    var themePreference : DropDownPreference? = null


    /**
     * Ads-mode constructor, which leaves repository null.
     */
    constructor(
        preferenceScreen : PreferenceScreen,
        analytics : BigData,
        samsungAccount : SamsungAccountSettingProvider,
        scope : CoroutineScope,
        prefAction : () -> Any?
    ) : this(preferenceScreen, analytics, scope) {
        this.samsungAccount = samsungAccount
        this.prefAction = prefAction
    }

    /**
     * Theme-mode constructor, which leaves samsungAccount and prefAction uninitialized.
     */
    constructor(
        preferenceScreen : PreferenceScreen,
        repository : SettingsRepositoryOps,
        analytics : BigData,
        scope : CoroutineScope,
    ): this(preferenceScreen, analytics, scope) {
        this.repository = repository
    }

    /**
     * Branches once on repository; nothing is undone if init is called again, but the
     * isInitialized check keeps the ad service from being initialized twice.
     */
    fun init() {
        val preferenceScreen = this.preferenceScreen

        if (this.repository == null) {
            val context = preferenceScreen.context

            // Initialize Ads
            if (!MobileAdService.isInitialized()) {
                val builder = AdKeyContainer.Builder()
                    .accessKeyId("YOUR_ACCESS_KEY_ID")
                    .clientKey("YOUR_CLIENT_KEY")
                    .cmpDomainId("YOUR_CMP_DOMAIN_ID")
                    .cmpGroupDomainId("YOUR_CMP_GROUP_DOMAIN_ID")
                MobileAdService.initialize(context, builder.build())
            }

            val adsCategoryKey = preferenceScreen.context.getString(R.string.settings_preference_category_key_ads)
            val adsPreferenceCategory = preferenceScreen.findPreference<PreferenceCategory>(adsCategoryKey)
            // When the category key is absent, run is skipped on null, so no ads handlers, DNS
            // configuration or account-info launch happen at all.
            adsPreferenceCategory?.run {
                val shouldShowCmpSetting = MobileAdService.shouldShowCmpConsentSetting(preferenceScreen.context)
                if (!shouldShowCmpSetting) {
                    // Removing the whole category also hides the notice and DNS entries, so none
                    // of them can show without the consent entry.
                    preferenceScreen.removePreference(this)
                }
                else {
                    // The same variable is reused for the notice preference below; each lookup may
                    // return null and is then skipped.
                    var pref = findPreference<Preference>(context.getString(R.string.settings_preference_key_ads_settings))
                    pref?.setOnPreferenceClickListener {
                        analytics.logEventWithoutDetail(SettingsEvents.adsPrivacySettings)
                        // prefAction is called when the entry is clicked, not during init, so it
                        // returns whatever host is current at click time.
                        MobileAdService.showCmpConsentSetting(prefAction() as FragmentActivity, ConsentSettingActionListener { })
                        true
                    }

                    pref = findPreference<Preference>(context.getString(R.string.settings_preference_key_ads_notice))
                    pref?.let {
                        it.setOnPreferenceClickListener { preference ->
                            analytics.logEventWithoutDetail(SettingsEvents.adPrivacyNotice)
                            MobileAdService.openCmpPrivacyPage(preference.context)
                            true
                        }
                    }

                    // Registration is checked once during init, and the same flag feeds both the
                    // synchronous DNS configuration call and the coroutine launched next, which
                    // receives it as requireBirthdate.
                    val isRegistered = SamsungAccountUtil.isSamsungAccountRegistered(context)
                    DnsConfiguration.setSamsungAccountInfoProvided(isRegistered)
                    scope.launch {
                        this@ThemeAdsPreferenceManager.initAdSamsungAccountInfo(isRegistered)
                    }

                    val dnsSetting = context.getString(R.string.settings_preference_key_ads_dns)
                    // The DNS entry is hidden rather than removed, so its click listener is
                    // attached even when it cannot be reached.
                    val shouldShowDnsSetting = MobileAdService.shouldShowDnsSetting(this.context)
                    findPreference<Preference>(dnsSetting)?.run {
                        this.isVisible = shouldShowDnsSetting
                        this.setOnPreferenceClickListener {
                            MobileAdService.showDnsSetting(prefAction() as FragmentActivity, DnsSettingActionListener { })
                            true
                        }
                    }
                }
            }
        } else {
            // Init theme setting
            val themeListKey = preferenceScreen.context.getString(R.string.settings_preference_key_theme)
            // The drop-down's initial state is set asynchronously on scope, while themePreference
            // is assigned right away; it can therefore be read before initThemePreference
            // finishes.
            val themeDropDownPreference = preferenceScreen.findPreference<DropDownPreference>(themeListKey)
            themeDropDownPreference?.run {
                scope.launch {
                    this@ThemeAdsPreferenceManager.initThemePreference(this@run)
                }
            }
            themePreference = themeDropDownPreference
        }
    }

    /**
     * Requires repository to be a GameLauncherSettingRepositoryImpl; each emitted ThemeType is
     * passed to onThemeObserved for as long as scope stays active.
     */
    fun observeTheme() {
        val themeType = (repository as GameLauncherSettingRepositoryImpl).observeThemeType()
        themeType.onEach { this@ThemeAdsPreferenceManager.onThemeObserved(it) }.launchIn(scope)
    }

    suspend fun initAdSamsungAccountInfo(requireBirthdate: Boolean) = AdsAccountInfoInitializer(this, requireBirthdate).run()

    suspend fun initThemePreference(preference: DropDownPreference) = ThemeDropDownInitializer(preference, this).run()

    fun onThemeObserved(theme: ThemeType) = ThemeObserver(this).onThemeChanged(theme)

    suspend fun changeTheme(type: ThemeType) = ThemeTypeUpdater(this, type).run()

    companion object {
        // LIGHT and DARK map directly to their labels; any other value gets a "match device"
        // label. For example, on a device whose package manager reports the tablet feature, that
        // label is settings_theme_menu_match_tablet_settings. A null package manager counts as a
        // phone.
        fun getThemeLabel(preferenceManager: ThemeAdsPreferenceManager, themeType: ThemeType): String {
            val preference = preferenceManager.preferenceScreen
            val context = preference.context

            val labelRes = when(themeType) {
                ThemeType.LIGHT -> R.string.settings_theme_menu_light_mode
                ThemeType.DARK -> R.string.settings_theme_menu_dark_mode
                else -> {
                    val featureFlag = "com.samsung.feature.device_category_tablet"
                    val isTablet = context.packageManager?.hasSystemFeature(featureFlag)?: false
                    if (isTablet) R.string.settings_theme_menu_match_tablet_settings else R.string.settings_theme_menu_match_phone_setting
                }
            }

            return context.getString(labelRes)
        }
    }
}
