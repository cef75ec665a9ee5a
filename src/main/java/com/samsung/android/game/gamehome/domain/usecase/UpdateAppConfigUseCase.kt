/*
 * Fetches the remote app configuration and copies it into local settings and feature flags. invoke
 * runs on the IO dispatcher. Unless the test directory is ready, it first initializes settings and
 * returns quietly if that fails. It then takes the first emitted config and writes toggles,
 * feature states (via initFeatures), non-game packages, partner apps and, when present, a minimum
 * version. commitUpdate is called last.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.feature.FeatureDefaults
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse
import com.samsung.android.game.gamehome.settings.entity.PartnerAppEntity
import com.samsung.android.game.gamehome.settings.entity.PartnerType
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.TestUtil
import com.samsung.android.game.gamehome.utility.extension.toFlow
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class UpdateAppConfigUseCase(
    private val appContext: Context,
    private val settingRepository: SettingRepository,
    private val gameLauncherServiceRepository: GameLauncherServiceRepository,
    private val featureProvider: FeatureProvider
) {
    companion object {
        // Remote config feature names mapped to the local feature keys they control
        private val featureKeys = mapOf(
            "Home_Top ADs" to FeatureKey.HOME_TOP_AD,
            "Home_Targeted Dycards" to FeatureKey.HOME_TARGETED_DYNAMIC_CARDS,
            "Home_GMP Support" to FeatureKey.HOME_GMP_SUPPORT,
            "Marketing_Bubbletip Coupon" to FeatureKey.HOME_GMP_COUPON_BUBBLE,
            "Home_SMAX Support" to FeatureKey.HOME_SMAX_SUPPORT,
            "Drawer_Game Performrance" to FeatureKey.DRAWER_PERFORMANCE,
            "Drawer_Labs" to FeatureKey.DRAWER_LABS,
            "Drawer_Discord" to FeatureKey.DRAWER_DISCORD,
            "Labs_Pet" to FeatureKey.LABS_PET,
            "Labs_Vote" to FeatureKey.LABS_VOTE,
            "Labs_NewPlayTime" to FeatureKey.LABS_NEW_PLAY_TIME,
            "Labs_CustomLibrary" to FeatureKey.LABS_CUSTOM_LIBRARY,
            "DataCollect_01" to FeatureKey.DATA_COLLECT_GUID,
            "DataCollect_03" to FeatureKey.DATA_COLLECT_HI,
            "Labs_Gotcha" to FeatureKey.LABS_GOTCHA,
            "AD_Minicard4 Test" to FeatureKey.AD_MINICARD_4TH_TEST,
            "AD_Cloud Enable" to FeatureKey.HERO_AD_CLOUD_ENABLED,
        )
    }

    /**
     * When this returns true, invoke skips initSettings and goes straight to fetching the config.
     */
    fun isTestDirReady() = TestUtil.isTestDirReady()

    /**
     * Every partner app from the response becomes a PartnerType.Others entity, whatever it was
     * remotely. The fields are passed positionally, so their order must match the PartnerAppEntity
     * constructor.
     */
    private fun toPartnerAppEntities(list: List<ConfigResponse.PartnerApp>): List<PartnerAppEntity> =
        list.map { app ->
            PartnerAppEntity(
                PartnerType.Others,
                app.packageName,
                app.storeId,
                app.iconUrl,
                app.appName,
                app.link,
                app.linkType
            )
        }

    /**
     * Each mapped remote name yields exactly one setFeature call. The value is the response's own
     * flag when it lists the name, otherwise FeatureDefaults for that key.
     */
    private suspend fun initFeatures(response: ConfigResponse) {
        featureKeys.forEach { (key, featureKey) ->
            // Features missing from the response fall back to their default state
            val enable = if (response.hasFeature(key)) {
                response.isFeatureEnabled(key)
            } else {
                FeatureDefaults.isEnabledByDefault(featureKey)
            }
            featureProvider.setFeature(featureKey, enable)
        }
        // A missing adPortion is stored as 100.
        featureProvider.adPortion = response.adPortion ?: 100

        val heroAdPosition = response.heroAdPosition
        // A missing hero ad position is stored as 2.
        featureProvider.setHeroAdPosition(heroAdPosition ?: 2)

        val heroMarketingPosition = response.heroMarketingPosition
        // A missing marketing position is stored as -1.
        featureProvider.setHeroMarketingPosition(heroMarketingPosition ?: -1)

        val heroCloudAdPosition = response.heroCloudAdPosition
        // A missing cloud ad position is likewise stored as -1.
        featureProvider.setHeroCloudAdPosition(heroCloudAdPosition ?: -1)
    }

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            if (!isTestDirReady()) {
                val initSucceeded = settingRepository.initSettings()
                if (!initSucceeded) {
                    // A failed init ends the call without fetching the config or writing any
                    // setting, and no exception is raised.
                    return@withContext
                }
            }

            // Only the first emission is used. A null result throws, so none of the setters below
            // run and commitUpdate is skipped.
            val config = gameLauncherServiceRepository.getConfig().toFlow().first()
                ?: throw NetworkNoDisplayDataException()

            val hunEnabled = config.isHunEnabled
            val youtubeAutoPlayEnabled = config.isYoutubeAutoPlayEnabled
            val searchEnabled = config.isSearchEnabled

            settingRepository.setHunEnabled(hunEnabled)
            settingRepository.setYoutubeAutoPlayEnabled(youtubeAutoPlayEnabled)
            settingRepository.setSearchEnabled(searchEnabled)

            initFeatures(config)

            // Only package names are kept from the non-game entries.
            val nonGamePackages = config.nonGameList.map { it.packageName }
            settingRepository.setNonGamePackages(nonGamePackages)

            val partnerApps = toPartnerAppEntities(config.partnerAppList)
            settingRepository.setPartnerApps(partnerApps)

            val hasMinVersion = config.forceUpdate.hasMinVersion
            val minVersion = config.forceUpdate.minVersion ?: ""

            // Both conditions must hold. For example, hasMinVersion true with minVersion null
            // becomes "", which is blank, so setMinVersion is not called.
            if (hasMinVersion && minVersion.isNotBlank()) {
                settingRepository.setMinVersion(minVersion)
            }

            // Runs only after every setter above has completed without throwing.
            settingRepository.commitUpdate()
        }
    }
}
