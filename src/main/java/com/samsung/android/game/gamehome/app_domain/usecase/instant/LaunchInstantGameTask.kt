package com.samsung.android.game.gamehome.app_domain.usecase.instant

import android.content.Context
import android.content.Intent
import app.accountsetting.SaSettingProvider
import app.util8.DeviceInfo
import app.gametype.LaunchInstantGameModel
import com.samsung.android.game.gamehome.account.setting.SaSettingProviderImpl
import com.samsung.android.game.gamehome.account.utility.AccountUtil
import com.samsung.android.game.gamehome.app_domain.usecase.GameLaunchTask
import com.samsung.android.game.gamehome.app_domain.usecase.UpdateInstantRecentGamesDataUseCase
import com.samsung.android.game.gamehome.usecase.UseCase
import com.samsung.android.game.gamehome.utility.galaxystore.GalaxyStoreIntents
import app.logging.e_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single

/**
 * Launches an instant game, or shows the adult popup instead when the game's age limit is above
 * the user's age.
 */
class LaunchInstantGameTask(
    private val context: Context,
    private val saSettingProvider: SaSettingProvider,
    private val launchUseCase: GameLaunchTask,
    private val adultPopupUseCase: UpdateInstantRecentGamesDataUseCase
) : UseCase<LaunchInstantGameModel, Any?>() {
    override fun createFlow(param: LaunchInstantGameModel) = flow {
        var isShowAdultPopup = false
        // If the age check throws, it is logged and the game launches; if the popup call throws
        // after the check passed, launching is still skipped.
        try {
            isShowAdultPopup = needToShowAdultPopup(param.ageLimit)
            if (isShowAdultPopup) {
                adultPopupUseCase.launchIfAdult(instantGameList = listOf(param.instantGame))
            }
        } catch (e: Exception) {
            e_2.d(e)
        }
        // Success is reported without launching when the popup path was taken.
        if (isShowAdultPopup) {
            emit(Result.success(Unit))
            return@flow
        }

        val paramLaunchGame = TaskParam(
            data = GameLaunchModel(
                appGame = param.instantGame,
                packageName = param.packageName,
                launchFlow = GalaxyStoreLogContract.LAUNCH_FLOW_INSTANT_GAME,
                gsaCheckType = param.gsaCheckType,
                componentId = null
            )
        )
        // The launch task must emit exactly one result, or single() throws.
        val result: Result<Unit> = launchUseCase.requestData(paramLaunchGame).single()
        emit(result)
    }.flowOn(Dispatchers.IO)

    /**
     * Needs SaSettingProviderImpl, otherwise the cast throws. With no stored birthday no popup is
     * shown.
     */
    private suspend fun needToShowAdultPopup(appAgeLimit: Int): Boolean {
        val userBirthday = (saSettingProvider as SaSettingProviderImpl).getUserBirthday() ?: return false

        // Strictly greater: limit 18 with age 17 outside the US gives true, age 18 gives false.
        // Country "US" always gives false.
        return if (appAgeLimit > AccountUtil.getAges(userBirthday) && DeviceInfo.getCountryIso2() != "US") {
            true
        } else {
            false
        }
    }

    companion object {
        // Adds the component id to the intent's growth log data; an empty id is only logged.
        @JvmStatic
        fun putComponentId(intent: Intent, componentId: String) {
            if (componentId.isEmpty()) {
                e_2.c.g("$componentId is null")
                return
            }
            GalaxyStoreIntents.putGrowthLogData(intent, componentId)
        }
    }
}
