/*
 * Backs the creature collection screen by turning three streams (the gamification summary, the
 * hatching card and the mission list) into one ordered list of rows. That list is exposed as
 * LiveData in collectionInfo. The tutorial step decides which card leads the list: before it is
 * FINISHED, a tutorial card built from the tutorial mission, and after it, a HatchingCardItem
 * built from hatchery and accelerator data. Errors become Event values on collectionState or
 * eggState rather than being thrown. refreshTrigger and the mission list use case's refresh make
 * the card and mission streams run again, and finishTutorial calls both after changing the step.
 */
package com.samsung.android.game.gamehome.app.profile.creaturecollection

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.CreatureCollectionItem
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.HatchingCardItem
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.MissionItem
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.MissionListItem
import com.samsung.android.game.gamehome.app.profile.creaturecollection.model.TutorialHatcheryItem
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.BigDataEvents
import com.samsung.android.game.gamehome.data.model.gamification.HatcheryData
import com.samsung.android.game.gamehome.domain.usecase.GetGamificationSummaryUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.GetAcceleratorDataUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.GetEggListUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.GetHatcheryDataFlowUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.GetMissionListUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.SetAcceleratorToHatcheryData
import com.samsung.android.game.gamehome.domain.usecase.gamification.SetHatcheryDataUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.UpdateEggStatusUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.UpdateMissionStatusUseCase
import com.samsung.android.game.gamehome.domain.usecase.gamification.shouldFetchEggData
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.UpdateEggResponse
import com.samsung.android.game.gamehome.receiver.GamificationAlarmReceiver
import com.samsung.android.game.gamehome.utility.PackageUtils
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.resource.InvalidEggIdException
import com.samsung.android.game.gamehome.utility.resource.NetworkUnknownException
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class CreatureCollectionViewModel(
    application: Application,
    private val updateEggStatusUseCase: UpdateEggStatusUseCase,
    private val updateMissionStatusUseCase: UpdateMissionStatusUseCase,
    private val getGamificationSummaryUseCase: GetGamificationSummaryUseCase,
    private val hatcheryDataUseCase: GetHatcheryDataFlowUseCase,
    private val acceleratorDataUseCase: GetAcceleratorDataUseCase,
    private val getMissionListUseCase: GetMissionListUseCase,
    private val bigData: BigData,
    private val setHatcheryDataUseCase: SetHatcheryDataUseCase,
    private val setAcceleratorToHatcheryData: SetAcceleratorToHatcheryData,
    private val getEggListUseCase: GetEggListUseCase,
    private val shouldFetchEggData: shouldFetchEggData
    ) :
    AndroidViewModel(application) {

    /**
     * A MutableStateFlow ignores values equal to its current one; each new Any() is a distinct
     * instance, so every emit counts as a change and reruns the combine in observeHatchingCard.
     */
    private val refreshTrigger = MutableStateFlow(Any())

    /**
     * Holds the egg from the last updateCompletedMission call, or null if that call failed.
     */
    var egg: Egg? = null

    private var pending: Boolean = false

    /**
     * Set by updateEggStatus when not hatching and passed into each HatchingCardItem; whether it
     * is non-null decides if clearCreatureState resets hatchery data.
     */
    var creature: Creature? = null

    /**
     * Built at most once, inside collectionInfo, and kept afterwards; updateHatcheryProgress
     * writes into it.
     */
    var hatcheryCard: TutorialHatcheryItem? = null

    var hatchedCreature: Creature? = null
        private set

    /**
     * Stays NOT_STARTED until checkTutorial or finishTutorial changes it; until it is FINISHED,
     * isTutorialFinished returns false.
     */
    private var tutorialStep: TutorialStep = TutorialStep.NOT_STARTED

    /**
     * Cleared by the first reportMissionNum call, so the mission count event is sent at most once
     * per ViewModel.
     */
    private var shouldReportMissionNum = true

    /**
     * Receives NetworkUnknownException when the tutorial card has no egg, and summary errors from
     * checkTutorial.
     */
    private val _collectionState = MutableLiveData<Event<*>>()

    val collectionState: LiveData<Event<*>>
        get() = _collectionState

    /**
     * Receives failures from the mission reward calls and from the mission list stream.
     */
    private val _eggState = MutableLiveData<Event<*>>()

    val eggState: LiveData<Event<*>>
        get() = _eggState

    val creatureCollection = CreatureCollectionItem()

    companion object {
        const val CLIENT_TYPE = "client"

        const val SERVER_TYPE = "server"
    }

    /**
     * combine emits only after every source has emitted once. The empty catch ends the summary
     * source on error, so if the summary never emitted, nothing is produced. Rows come out as card
     * (if any), then the collection, then missions.
     */
    val collectionInfo = combine(
        getGamificationSummaryUseCase.getSummary().catch { },
        observeHatchingCard(),
        observeMissionList()
    ) { summary, hatchingCard, missionList ->
        // Until the tutorial is finished, the hatching card is built from the tutorial mission
        if (hatcheryCard == null) {
            // find gives null when no mission is the tutorial one; TutorialHatcheryItem(null) is
            // still stored, so the card is never rebuilt from later mission lists.
            hatcheryCard = toHatcheryCard(missionList.getMissionItems().find { it.isTutorialMission() })
        }

        val result = mutableListOf<Any>()
        val currentHatcheryCard: Any? = if (isTutorialFinished()) {
            hatchingCard?.apply { setSummary(summary) }
        } else {
            hatcheryCard?.apply {
                // With no egg on the tutorial card, the still-empty result is returned, so this
                // emission shows no rows at all.
                getEgg() ?: run {
                    _collectionState.value = Event(NetworkUnknownException())
                    return@combine result
                }
            }
        }

        // A null card, from an unfinished tutorial on the hatching side or an error caught in
        // observeHatchingCard, leaves the collection as the first row.
        currentHatcheryCard?.let { result.add(it) }
        result.add(creatureCollection)
        result.add(missionList)

        result
    }.asLiveData()

    /**
     * Finds install missions whose status is "in progress" and whose package is installed, and
     * marks each as done with type "client" and progress 1 of 1. It runs on every mission list
     * emission.
     */
    fun checkMissionAppInstalled(missionList: List<GetMissionResponse.Mission>) {
        val packageInstalledMissionList =
            missionList.filter { it.isInstallMission() && it.getProgress().getStatus() == "in progress" }
                .filter {
                    PackageUtils.isInstalled(
                        getApplication<Application>(),
                        it.getPackageName()
                    )
                }
        // No coroutine is launched when nothing matches.
        if (packageInstalledMissionList.isEmpty()) {
            return
        }

        viewModelScope.launch {
            var updated = false
            packageInstalledMissionList.forEach {
                // Each update is wrapped on its own, so one failure is dropped without stopping
                // the rest.
                runCatching {
                    updateMissionStatusUseCase.updateMissionStatus(
                        it.getId(),
                        "done",
                        "client",
                        1,
                        1
                    )
                }.onSuccess { updated = true }
            }

            // One refresh covers all successful updates.
            if (updated) refreshMissionList()
        }
    }

    private enum class TutorialStep { NOT_STARTED, IN_PROGRESS, FINISHED }

    /**
     * Works only while NOT_STARTED. collect suspends until the summary flow completes, updating
     * the step on every emission, so later calls do nothing once a summary has arrived.
     */
    suspend fun checkTutorial() {
        if (tutorialStep == TutorialStep.NOT_STARTED) {
            getGamificationSummaryUseCase.getSummary().onEach {
                tutorialStep = if (it.isTutorialCompleted()) {
                    TutorialStep.FINISHED
                } else {
                    TutorialStep.IN_PROGRESS
                }
            }.catch { _collectionState.value = Event(it) }.collect()
        }
    }

    fun toHatcheryCard(mission: MissionItem?): TutorialHatcheryItem {
        return TutorialHatcheryItem(mission)
    }

    /**
     * Sends the same "rewarded" update as updateCompletedMission but does not store the egg. A
     * missing progress or goal is sent as -1, and a failure is posted to eggState and returns
     * null.
     */
    suspend fun getTutorialEgg(mission: GetMissionResponse.Mission): Egg? {
        val type = if (mission.isClientMission()) CLIENT_TYPE else SERVER_TYPE

        return try {
            updateMissionStatusUseCase.updateMissionStatus(
                mission.getId(),
                "rewarded",
                type,
                mission.getProgress().getCurrentProgress() ?: -1,
                mission.getProgress().getGoal() ?: -1
            )
        } catch (throwable: Throwable) {
            _eggState.value = Event(throwable)
            null
        }
    }

    private fun resetHatcheryData() {
        setHatcheryData(null)
    }

    fun isPending(): Boolean = pending

    fun isTutorialFinished(): Boolean = tutorialStep == TutorialStep.FINISHED

    /**
     * Runs again on new hatchery data, new accelerator data or a refreshTrigger emit, and builds a
     * card whether or not hatcheryData is null.
     */
    private fun observeHatchingCard(): Flow<HatchingCardItem?> {
        return combine(
            hatcheryDataUseCase.getHatcheryData(),
            acceleratorDataUseCase.getAcceleratorData(),
            refreshTrigger
        ) { hatcheryData, acceleratorData, refreshTrigger ->
            Logger.debug("observeHatchingCard")
            // The step is read when the combine runs, so after finishTutorial only the refresh it
            // triggers produces a card.
            if (isTutorialFinished().not()) return@combine null

            hatcheryData?.let {
                HatchingCardItem(
                    it,
                    acceleratorData,
                    null,
                    creature
                )
            } ?: HatchingCardItem(
                hatcheryData,
                acceleratorData,
                null,
                creature
            )
        }
            .catch { error ->
                Logger.debug("error $error")
                // Emitting null keeps collectionInfo able to combine; the upstream flows are not
                // collected again after this.
                emit(null)
            }
    }

    private fun observeMissionList(): Flow<MissionListItem> {
        return getMissionListUseCase.getMissionList()
            .map { missionList ->
                reportMissionNum(missionList.size)
                // Each MissionItem captures the tutorial flag as it is at this emission.
                val list = missionList.map { mission ->
                    MissionItem(
                        mission,
                        isTutorialFinished()
                    )
                }
                checkMissionAppInstalled(missionList)
                MissionListItem(list)
            }
            .catch { error ->
                reportMissionNum()
                // Only NoItemsException yields an empty list for collectionInfo to combine; other
                // errors emit nothing, and every error is posted to eggState.
                if (error is NoItemsException) {
                    emit(MissionListItem())
                }
                _eggState.value = Event(error)
            }
    }

    fun refreshHatchingCard() {
        viewModelScope.launch {
            refreshTrigger.emit(Any())
        }
    }

    fun refreshMissionList() {
        viewModelScope.launch {
            getMissionListUseCase.refresh()
        }
    }

    fun clearCreature() {
        creature = null
    }

    /**
     * Without forceReSet, this acts only when a creature is held; when it acts, it clears the
     * creature and writes null hatchery data.
     */
    fun clearCreatureState(forceReSet: Boolean = false) {
        if (creature != null || forceReSet) {
            clearCreature()
            resetHatcheryData()
        }
    }

    /**
     * Only InvalidEggIdException is acted on: the alarm is cancelled and the reset is forced,
     * because creature may already be null. Other errors are ignored here.
     */
    fun handleError(context: Context, error: Throwable) {
        if (error is InvalidEggIdException) {
            Logger.warn("InvalidEggIdException is happen.")
            GamificationAlarmReceiver.cancelAlarm(context)
            clearCreatureState(forceReSet = true)
        }
    }

    // Reports the mission count only once
    private fun reportMissionNum(num: Int = 0) {
        if (shouldReportMissionNum) {
            bigData.eventBuilder(BigDataEvents.CreatureCollection.missionCountEvent()).putExtra("MissionNum", num).send()
        }
        // The flag is cleared outside the if, so even the error path with its default 0 counts as
        // the one report.
        shouldReportMissionNum = false
    }

    private fun setHatcheryData(data: HatcheryData?) {
        // Launched in its own IO scope, not viewModelScope, so the write is not cancelled with the
        // ViewModel and the reset from onCleared still runs.
        CoroutineScope(Dispatchers.IO).launch {
            setHatcheryDataUseCase.setHatcheryData(data)
        }
    }

    fun setPending(state: Boolean) {
        pending = state
    }

    fun finishTutorial() {
        // The step is set before the refreshes, so the rebuilt card and mission items see
        // FINISHED.
        tutorialStep = TutorialStep.FINISHED
        refreshHatchingCard()
        refreshMissionList()
        bigData.sendEvent(BigDataEvents.CreatureCollection.tutorialFinishEvent())
    }

    fun updateHatcheryProgress(progress: Int) {
        // Affects only the tutorial card; does nothing while it is null.
        hatcheryCard?.setProgress(progress)
    }

    fun tryToGetEggInfoForEmptyHatcheryDataCase() {
        viewModelScope.launch {
            // The egg list is fetched only when check() is true. The alarm is set only after a
            // successful fetch.
            if (!shouldFetchEggData.check()) return@launch
            // A failed fetch is dropped and the alarm is then not set.
            runCatching {
                getEggListUseCase.getEggList(true)
            }.onSuccess {
                GamificationAlarmReceiver.setAlarm(getApplication<Application>())
            }
        }
    }

    suspend fun updateCompletedMission(mission: GetMissionResponse.Mission): Egg? {
        val type = if (mission.isClientMission()) CLIENT_TYPE else SERVER_TYPE

        // Overwrites any earlier egg, with null on failure.
        egg = try {
            updateMissionStatusUseCase.updateMissionStatus(
                mission.getId(),
                "rewarded",
                type,
                mission.getProgress().getCurrentProgress() ?: -1,
                mission.getProgress().getGoal() ?: -1
            )
        } catch (throwable: Throwable) {
            _eggState.value = Event(throwable)
            null
        }

        return egg
    }

    suspend fun updateEggStatus(type: String, status: String, isHatching: Boolean = false): UpdateEggResponse {
        // Failures here are not caught and reach the caller.
        val response = updateEggStatusUseCase.updateEggStatus(type, status)
        val creature = response.getCreature()
        // isHatching chooses the field: true stores hatchedCreature, false replaces creature.
        if (isHatching) hatchedCreature = creature else this.creature = creature
        return response
    }


    fun useAccelerator() {
        viewModelScope.launch {
            setAcceleratorToHatcheryData.setAccelerator()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Not forced, so hatchery data is reset only when a creature is held.
        clearCreatureState()
    }
}
