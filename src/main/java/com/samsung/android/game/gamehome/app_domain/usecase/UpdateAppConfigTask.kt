/*
 * Pulls the app configuration from the game launcher service once and copies it into local
 * settings and feature flags. The flow built by createFlow first waits for settings to finish
 * loading unless test mode is on. It then reads the first config value, writes toggles, lists,
 * partner apps, the minimum version and feature values, marks the config as updated, and emits
 * once. initFeatures resolves each entry in FEATURE_KEY_MAP and PLAYLOG_ALARM_MAP against the
 * config through featureProvider.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import kotlinx.coroutines.flow.first
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureKeyChecker
import com.samsung.android.game.gamehome.feature.FeatureManager
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse
import com.samsung.android.game.gamehome.settings.entity.PartnerApp
import com.samsung.android.game.gamehome.settings.entity.PartnerType
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.TestSettings
import com.samsung.android.game.gamehome.utility.extension.collectSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateAppConfigTask(
    private val settingRepository: SettingsRepositoryOps,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val featureProvider: FeatureManager,
) : UseCase<Unit, Unit>() {

    private fun toPartnerApps(list: List<ConfigResponse.PartnerApp>): List<PartnerApp> = list.map {
        PartnerApp(
            PartnerType.Others,
            it.packageName,
            it.storeId,
            it.iconUrl,
            it.appName,
            it.link,
            it.linkType,
        )
    }

    /**
     * All work runs on Dispatchers.IO because of flowOn, and the single emitted Unit arrives only
     * after every write has finished.
     */
    override fun createFlow(param: Unit): Flow<Unit> = flow {
        // The settings wait is skipped in test mode; outside it, a false result stops the flow
        // with IllegalStateException before anything is written.
        if (!isTestMode() && !settingRepository.awaitSettingsLoaded()) throw IllegalStateException() // wait for settings to be loaded

        // Suspends until the success-only flow yields a value, then uses just that first config
        // and ignores any later ones.
        val config = gameLauncherServiceRepository.observeAppVersion().successFlow().first()

        settingRepository.setHunEnabled(config.isHunEnabled())
        settingRepository.setYoutubeAutoPlayEnabled(config.isYoutubeAutoPlayEnabled())
        settingRepository.setSearchEnabled(config.isSearchEnabled())

        initFeatures(config)

        val favoriteList: List<String> = config.nonGameList.map { it.packageName }
        settingRepository.saveFavoriteList(favoriteList)

        // Every partner app from the config is stored as PartnerType.Others, with its fields
        // copied in order by toPartnerApps.
        val orders = toPartnerApps(config.partnerAppList)
        settingRepository.saveGameOrder(orders)

        with(config.forceUpdate) {
            // A null minVersion becomes an empty string, so the blank check below also covers it.
            val versionName = this.minVersion ?: ""
            // Both conditions must hold: hasMinVersion with a minVersion of "  " saves nothing,
            // and neither does a non-blank version while hasMinVersion is false.
            if (hasMinVersion && versionName.isNotBlank()) {
                settingRepository.saveMinVersion(versionName)
            }
        }

        // Runs only after all the saves above, so the updated mark is never set by a run that
        // failed partway.
        settingRepository.markConfigUpdated()

        emit(Unit)
    }.flowOn(Dispatchers.IO)

    private suspend fun initFeatures(config: ConfigResponse) {
        // Initialize some features defined through configuration
        FEATURE_KEY_MAP.forEach { (featureName, featureKey) ->
            val featureEnabled = if (config.hasFeature(featureName)) {
                // An explicit entry in the config wins, whether it enables or disables the
                // feature.
                config.isFeatureEnabled(featureName)
            } else {
                // A name missing from the config falls back to FeatureKeyChecker's priority check
                // for that key rather than to off.
                FeatureKeyChecker.isPrioritized(featureKey)
            }

            // Runs for every pair in FEATURE_KEY_MAP, in list order, so every listed key is set on
            // each run.
            featureProvider.setFeatureEnabled(featureKey, featureEnabled)
        }

        // With no ad portion in the config, 100 is used.
        val adLogPercentage = config.getAdPortion() ?: 100
        featureProvider.getFeatureByCode(adLogPercentage)

        // With no minimum recent item count in the config, 3 is used.
        val jsMinRecentItems = config.minimumRecentItemCount ?: 3
        featureProvider.removeFeatureByCode(jsMinRecentItems)

        PLAYLOG_ALARM_MAP.forEach { (featureName, featureKey) ->
            val value = config.getFeatureStringValue(featureName, "")
            // The string value is read with an empty default and passed to updateFeatureValue
            // whether or not the config contains the name.
            featureProvider.updateFeatureValue(featureKey, value)
        }
    }

    fun isTestMode(): Boolean = TestSettings.isTestModeEnabled()

    companion object {
        // A list of pairs, not a map, so one config name can drive several keys: "AD_Foryou6" sets
        // both the 6 and the 12 ad keys.
        val FEATURE_KEY_MAP = listOf(
            "Home_Top ADs" to FeatureKey.HOME_TOP_AD,
            "Home_Targeted Dycards" to FeatureKey.HOME_TARGETED_DYNAMIC_CARDS,
            "Home_GMP Support" to FeatureKey.HOME_GMP_SUPPORT,
            "Home_SMAX Support" to FeatureKey.HOME_SMAX_SUPPORT,
            "Drawer_Game Performrance" to FeatureKey.DRAWER_PERFORMANCE,
            "Drawer_Labs" to FeatureKey.DRAWER_LABS,
            "Labs_Pet" to FeatureKey.LABS_PET,
            "Labs_Vote" to FeatureKey.LABS_VOTE,
            "Labs_NewPlayTime" to FeatureKey.LABS_NEW_PLAY_TIME,
            "Labs_CustomLibrary" to FeatureKey.LABS_CUSTOM_LIBRARY,
            "DataCollect_01" to FeatureKey.DATA_COLLECT_GUID,
            "DataCollect_03" to FeatureKey.DATA_COLLECT_HI,
            "Labs_Gotcha" to FeatureKey.LABS_GOTCHA,
            "AD_Cloud Enable" to FeatureKey.HERO_AD_CLOUD_ENABLED,
            "AD_Foryou6" to FeatureKey.AD_FOR_YOU_6_ENABLED,
            "AD_Foryou6" to FeatureKey.AD_FOR_YOU_12_ENABLED,
            "Marketing_UserSeg Coupon" to FeatureKey.MARKETING_USER_SEG_COUPON_ENABLED,
            "Playtime Upload_KSH" to FeatureKey.PLAY_TIME_UPLOAD,
        )
        val PLAYLOG_ALARM_MAP = mapOf(
            "PlaylogAlarm_KEY" to FeatureKey.PLAY_LOG_ALARM_KEY,
        )
    }
}
