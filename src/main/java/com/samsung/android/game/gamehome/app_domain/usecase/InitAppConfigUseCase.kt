/*
 * Turns the server's app config into local feature flags and numeric limits. The use case's flow
 * takes the first value of the successful config responses and passes it to initFeatures. That
 * function sets each featureNameMap entry as a supported flag and stores ad portion, recent-item
 * count, upload day limit and the play-log alarm string in the provider's data store. With no
 * response nothing is written, but Unit is still emitted, with the work running on the IO
 * dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase

import kotlinx.coroutines.flow.firstOrNull
import com.samsung.android.game.gamehome.utility.extension.successFlow
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureKey.*
import com.samsung.android.game.gamehome.feature.FeatureProviderImpl
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.ConfigResponse
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.feature.FeatureProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps

/**
 * Pairs a server feature name with a local FeatureKey. It is a list rather than a map, so the name
 * "AD_Foryou6" appears twice and both of its keys take the same server value.
 */
val featureNameMap = listOf<Pair<String, FeatureKey>>(
    "Home_Top ADs" to HOME_TOP_AD,
    "Home_Targeted Dycards" to HOME_TARGETED_DYNAMIC_CARDS,
    "Home_GMP Support" to HOME_GMP_SUPPORT,
    "Home_SMAX Support" to HOME_SMAX_SUPPORT,
    "Drawer_Game Performrance" to DRAWER_PERFORMANCE,
    "Drawer_Labs" to DRAWER_LABS,
    "Labs_Pet" to LABS_PET,
    "Labs_Vote" to LABS_VOTE,
    "Labs_NewPlayTime" to LABS_NEW_PLAY_TIME,
    "Labs_CustomLibrary" to LABS_CUSTOM_LIBRARY,
    "DataCollect_01" to DATA_COLLECT_GUID,
    "DataCollect_03" to DATA_COLLECT_HI,
    "Labs_Gotcha" to LABS_GOTCHA,
    "AD_Cloud Enable" to HERO_AD_CLOUD_ENABLED,
    "AD_Foryou6" to AD_FOR_YOU_6_ENABLED,
    "AD_Foryou6" to AD_FOR_YOU_12_ENABLED,
    "Marketing_UserSeg Coupon" to MARKETING_USER_SEG_COUPON_ENABLED,
    "Playtime Upload_KSH" to PLAY_TIME_UPLOAD,
    "Stella_Activation" to STELLA_ACTIVATION
)

val playLogAlarmMap = mapOf<String, FeatureKey>(
    "PlaylogAlarm_KEY" to PLAY_LOG_ALARM_KEY,
)


suspend fun InitAppConfigUseCase.initFeatures(configResponse: ConfigResponse) {
    // The cast requires the injected provider to be FeatureProviderImpl, since setSupported and
    // dataStore are reached through that type.
    val featureBuilder: FeatureProviderImpl = featureProvider as FeatureProviderImpl

    // In this destructuring, featureKey holds the server's string and featureName holds the
    // FeatureKey.
    featureNameMap.forEach { (featureKey, featureName) ->
        featureBuilder.setSupported(
            featureName, when {
                configResponse.hasFeature(featureKey) -> configResponse.isFeatureEnabled(featureKey)
                // Without a server value, only the FeatureKey entries at positions 0, 5 and 14 are on
                else -> when (featureName.ordinal) {
                    0, 5, 14 -> true
                    else -> false
                }
            }
        )

    }

    // Each numeric setting has a fallback used when the server sends null: 100 for ad portion, 3
    // recent items and 30 upload days.
    featureBuilder.dataStore.putInt("AD_PORTION", (configResponse.adPortion ?: 100))

    featureBuilder.dataStore.putInt("HOME_RECENT_NUM", (configResponse.minimumRecentItemCount ?: 3))

    featureBuilder.dataStore.putInt("PLAYTIME_LOG_UPLOAD_MAX_DAY_COUNT", (configResponse.uploadPlayTimeMaxCount ?: 30))

    // A missing string value is stored as empty, under the FeatureKey's name.
    playLogAlarmMap.forEach { (featureKey, featureName) ->
        featureBuilder.dataStore.putString(featureName.name, configResponse.getFeatureStringValue(featureKey, ""))
    }
}

class InitAppConfigUseCase(val settingRepository: SettingsRepositoryOps, val gameLauncherServiceRepository: GameLauncherServiceRepository, val featureProvider: FeatureProvider): UseCase<Unit, Unit>() {
    override fun createFlow(param: Unit): Flow<Unit> = flow {
        // firstOrNull collects only one value, so later config updates are not applied by this
        // flow, and it yields null if nothing arrives.
        val configResponse = gameLauncherServiceRepository.observeAppVersion().successFlow().firstOrNull()
        if (configResponse != null) {
            initFeatures(configResponse)
        }
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
