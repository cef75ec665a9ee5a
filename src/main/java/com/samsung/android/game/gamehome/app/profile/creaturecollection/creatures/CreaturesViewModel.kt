/*
 * Turns the creature stream from the use case into LiveData of CreaturesInfo and reports each list
 * size, or 0 on failure, to analytics. Other calls from the UI save the sorting type, set a chosen
 * creature as the user profile and look up a creature by name. findCreatureByName reads
 * searchQuery, which callers must set first. It also reads the last value held by creatureList,
 * which stays null until the LiveData has an active observer and an emission has arrived.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection.creatures

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import logging.Logger
import analytics.BigDataEvents
import com.samsung.android.game.gamehome.app.profile.creaturecollection.creatures.model.CreaturesInfo
import com.samsung.android.game.gamehome.bigdata.BigDataTracker
import com.samsung.android.game.gamehome.domain.usecase.PerformanceModeUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.CreatureListUseCase
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import repository.GameLauncherSettingRepository
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import state.AppListState

@HiltViewModel
class CreaturesViewModel @Inject constructor(
    application: Application,
    creatureListUseCase: CreatureListUseCase,
    private val profileUseCase: PerformanceModeUseCase,
    private val settingRepository: GameLauncherSettingRepository,
    private val bigData: BigDataTracker
) : AndroidViewModel(application) {
    private val creatureListError = MutableLiveData<Throwable>()

    val creatureList: LiveData<List<CreaturesInfo>> =
        creatureListUseCase.getCreatures()
            .catch {
                // catch only sees errors thrown upstream by getCreatures. It emits nothing, so the
                // list gets no value while analytics still records 0 creatures.
                creatureListError.value = it
                val event = bigData.createEvent(BigDataEvents.creatureNum)
                event.put(0, "CreatureNum")
                event.send()
            }.map { creatures ->
                creatures.map { CreaturesInfo(it) }
            }.onEach {
                // Runs on every emission, so a list of 5 creatures sends CreatureNum 5 each time
                // it is pushed.
                val event = bigData.createEvent(BigDataEvents.creatureNum)
                event.put(it.size, "CreatureNum")
                event.send()
            }.asLiveData()
    var searchQuery: String = ""

    private val profileSet: MutableLiveData<AppListState<Unit>> =
        MutableLiveData<AppListState<Unit>>()
    private val profileSetError = MutableLiveData<AppListState<Throwable>>()

    fun changeSortingType(sortingType: Int) {
        // The cast needs the injected repository to be GameLauncherSettingRepositoryImpl; any
        // other type throws ClassCastException inside the coroutine.
        viewModelScope.launch {
            (settingRepository as GameLauncherSettingRepositoryImpl).settingDataStore
                .putInt("pref_key_creature_sorting_type", sortingType)
        }
    }

    fun setUserProfile(creatureInfo: CreaturesInfo) {
        viewModelScope.launch {
            // The analytics event is sent only after setProfile returns, and a failure in either
            // step lands in onFailure.
            runCatching {
                profileUseCase.setProfile(creatureInfo.creatureNo)
                val event = bigData.createEvent(BigDataEvents.profileSet)
                event.put(creatureInfo.creatureNo, "CreatureNo")
                event.put(creatureInfo.displayName, "CreatureName")
                event.send()
            }.onSuccess {
                profileSet.value = AppListState(it)
            }.onFailure { error ->
                error.let {
                    Logger.error("can't set profile $error")
                    profileSetError.value = AppListState(error)
                }
            }
        }
    }

    fun findCreatureByName(): CreaturesInfo? {
        // An empty query returns null before any scan, and the match below is an exact,
        // case-sensitive comparison that returns the first hit.
        if (searchQuery.isEmpty()) {
            return null
        }
        return creatureList.value?.find { it.name == searchQuery }
    }
}
