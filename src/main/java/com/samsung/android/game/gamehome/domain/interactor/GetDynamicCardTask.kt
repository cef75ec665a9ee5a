/*
 * Turns the remote dynamic-card info list into a single card set for the UI. doTask maps each API
 * response from the injected service to a Resource2, and UseCaseRunner.subscribe hands each one to
 * setResource. setResource posts the final state onto the task's liveData, which doTask returns at
 * once, before any result arrives. On success the card list goes through DynamicCardsCondition,
 * together with the setting provider, to pick one card set.
 */
package com.samsung.android.game.gamehome.domain.interactor

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.network.ApiErrorResponse
import com.samsung.android.game.gamehome.network.ApiSuccessResponse
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApiService
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCard as DynamicCardSet
import com.samsung.android.game.gamehome.domain.subclass.dynamiccards.DynamicCardsCondition
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettingProvider
import com.samsung.android.game.gamehome.usecase.UseCaseRunner
import com.samsung.android.game.gamehome.utility.resource.NetworkNoDisplayDataException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import org.koin.core.component.inject

class GetDynamicCardTask(initValue: Unit) : UseCase<Resource2<DynamicCardSet>, Unit>(initValue) {

    override fun doTask(eventValue: Unit): LiveData<Resource2<DynamicCardSet>> {
        // A success carries the body's card list. Any response that is neither success nor error
        // becomes success(null), which setResource then reports as NetworkNoDisplayDataException
        // rather than as an empty result.
        UseCaseRunner.subscribe(repository.getDynamicCardsInfo().map {
            when (it) {
                is ApiSuccessResponse -> Resource2.success(it.body.dynamicCardInfoList)
                is ApiErrorResponse -> Resource2.error(it.error)
                else -> Resource2.success(null)
            }
        }) { setResource(it) }

        return liveData
    }

    /**
     * Both services are resolved lazily by Koin on first access, not at construction.
     */
    private val repository: GameLauncherApiService by inject()
    private val settingProvider: GameLauncherSettingProvider by inject()

    /**
     * Every branch uses postValue, so this may run off the main thread; a status other than the
     * three handled posts nothing.
     */
    private fun setResource(resource: Resource2<*>) {
        when (resource.status) {
            ResourceStatus.LOADING -> {
                Logger.debug("loading")
                liveData.postValue(Resource2.loading())
            }
            ResourceStatus.ERROR -> {
                Logger.error("Get dynamic card info failed")
                liveData.postValue(Resource2.error(resource.exception()))
            }
            ResourceStatus.SUCCESS -> {
                val dynamicCardInfoList: List<DynamicCardInfo>? =
                    resource.data() as List<DynamicCardInfo>?
                if (dynamicCardInfoList == null) {
                    Logger.error("Dynamic card info list is null")
                    liveData.postValue(Resource2.error(NetworkNoDisplayDataException()))
                    return
                }
                // If no card matches, the outcome is NoItemsException, never a success
                // without a card set.
                // No game info: only the general card types are tried.
                DynamicCardsCondition(dynamicCardInfoList, null, null, null, settingProvider).getProperDynamicCard()?.apply {
                    // apply returns the card set itself, so the elvis branch runs only when
                    // getProperDynamicCard returns null.
                    liveData.postValue(Resource2.success(this))
                } ?: run {
                    liveData.postValue(Resource2.error(NoItemsException()))
                }
            }
            else -> {
            }
        }
    }
}
