/*
 * Builds the mixed card list for a creature-collection screen from four tasks: the gamification
 * summary, hatchery data, accelerator data and the mission list. initialize reads the summary once
 * to set the tutorial step. Only if that read succeeds does it start observing the hatchery and
 * accelerator pair, the summary stream and the mission list, and the first and last of these
 * rebuild the list through updateContentsList. Until the tutorial is finished, a tutorial card
 * stands in for the hatching card; setTutorialFinished then requests fresh hatchery and mission
 * data. Errors go out as Event-wrapped LiveData, and onCleared clears a hatched creature's stored
 * egg before releasing every task.
 */
package com.samsung.android.game.gamehome.ui.gamerprofile.creaturecollection

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.samsung.android.game.gamehome.R
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.bigdata.LogData
import com.samsung.android.game.gamehome.domain.data.GamificationSummary
import com.samsung.android.game.gamehome.domain.interactor.GetGamificationSummaryTask
import com.samsung.android.game.gamehome.domain.interactor.GetMissionListTask
import com.samsung.android.game.gamehome.domain.interactor.UpdateEggStatusTask
import com.samsung.android.game.gamehome.domain.interactor.gamification.GetAcceleratorDataTask
import com.samsung.android.game.gamehome.domain.interactor.gamification.GetHatcheryDataTask
import com.samsung.android.game.gamehome.feature.FeatureKey
import com.samsung.android.game.gamehome.feature.FeatureProvider
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Creature
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.Egg
import com.samsung.android.game.gamehome.network.gamelauncher.model.gamification.GetMissionResponse
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.setGamificationState
import com.samsung.android.game.gamehome.settings.gamelauncher.ext.tryLaunchAcceleratorToHatcheryData
import com.samsung.android.game.gamehome.ui.basic.BasicListSubheader
import com.samsung.android.game.gamehome.usecase.combineLatestResultWith
import com.samsung.android.game.gamehome.usecase.observeResultOnce
import com.samsung.android.game.gamehome.util.MissionUtil
import com.samsung.android.game.gamehome.util.NetworkErrorToastUtil
import com.samsung.android.game.gamehome.utility.lifecycle.Event
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.NetworkErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.ResourceStatus
import com.samsung.android.game.gamehome.utility.resource.Status

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

class CreatureCollectionViewModel(application: Application) : AndroidViewModel(application), KoinComponent {
    private val settingProvider: GameLauncherSettings by inject()
    internal val featureProvider: FeatureProvider by inject()

    /**
     * Holds card items and a subheader of different types, so observers must branch on each
     * element's type.
     */
    private val mutableContentsListLiveData = MutableLiveData<List<Any>>()
    val contentsListLiveData: LiveData<List<Any>>
        get() = mutableContentsListLiveData

    /**
     * One instance is reused across rebuilds; its LiveData fields are updated in place rather than
     * replacing the card.
     */
    private var hatchingCardItem = HatchingCardItem()
    private val basicListSubHeader = BasicListSubheader(strResId = R.string.creature_collection_missions)
    /**
     * missionListCardItem is replaced on every successful mission response, while tutorialCardItem
     * is created only on the first one.
     */
    internal var missionListCardItem: MissionListCardItem? = null
    internal var tutorialCardItem: TutorialCardItem? = null

    private val mutablePageErrorEvent = MutableLiveData<Event<IErrorType>>()
    val pageErrorEvent: LiveData<Event<IErrorType>>
        get() = mutablePageErrorEvent
    /**
     * Used for mission-list failures, which leave the rest of the page usable, unlike
     * pageErrorEvent.
     */
    internal val mutablePartialNetworkErrorEvent = MutableLiveData<Event<IErrorType>>()
    val partialNetworkErrorEvent: LiveData<Event<IErrorType>>
        get() = mutablePartialNetworkErrorEvent

    private val mutableShowLoadingProgressEvent = MutableLiveData<Event<Boolean>>()
    val showLoadingProgressEvent: LiveData<Event<Boolean>>
        get() = mutableShowLoadingProgressEvent

    /**
     * Set only by a successful hatch; it is copied into the hatching card on the next hatchery
     * update, and being non-null makes resetHatcheryIfNeeded clear the stored egg.
     */
    private var hatchedCreature: Creature? = null
    /**
     * Sends a single "finished" status for the egg and listens to one result. On error it shows a
     * toast, using NETWORK_UNKNOWN when the error is not an IErrorType, and reports null so the
     * caller still gets an answer. Loading results are ignored.
     */
    fun hatchFinishedEgg(context: Context, egg: Egg, creatureObserver: Observer<Creature?>) {
        val eventParam = UpdateEggStatusTask.EventParam(egg.id, "finished")
        UpdateEggStatusTask(eventParam)
            .observeResultOnce(Observer {
                when (it.status) {
                    ResourceStatus.ERROR -> {
                        NetworkErrorToastUtil.showNetworkErrorToast(context, it.error as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN)
                        creatureObserver.onChanged(null)
                    }
                    ResourceStatus.SUCCESS -> {
                        hatchedCreature = it.data?.creature
                        creatureObserver.onChanged(hatchedCreature)
                    }
                    else -> {
                    }
                }
            })
    }

    fun updateCompletedMission(context: Context, mission: GetMissionResponse.Mission, observer: Observer<Egg>) {
        MissionUtil.updateMissionRewarded(context, mission, Observer<Egg> { observer.onChanged(it) })
    }

    fun useAccelerator() {
        settingProvider.tryLaunchAcceleratorToHatcheryData()
    }

    /**
     * Created with the view model and released in onCleared, so the observers added in initialize
     * are tied to these instances.
     */
    private val hatcheryDataTask = GetHatcheryDataTask(Unit)
    private val acceleratorDataTask = GetAcceleratorDataTask(Unit)
    private val gamificationSummaryTask = GetGamificationSummaryTask(true)
    private val missionListTask = GetMissionListTask()

    fun refreshMissionList() {
        missionListTask.sendEvent(false)
    }

    /**
     * Starts as NOT_STARTED, which isTutorialFinished treats as unfinished, so hatchery results
     * are dropped until the summary has been read.
     */
    private var tutorialStep = TutorialStep.NOT_STARTED
    enum class TutorialStep { NOT_STARTED, IN_PROGRESS, FINISHED }

    /**
     * Does nothing until the first successful mission response has created the tutorial card.
     */
    fun setTutorialStepInTutorialCard(step: Int) {
        tutorialCardItem?.tutorialStep = step
    }

    /**
     * The step is set before the refreshes so that the hatchery observer stops dropping results
     * and the rebuilt mission items carry the finished flag.
     */
    fun setTutorialFinished() {
        tutorialStep = TutorialStep.FINISHED
        refreshHatchingCard()
        refreshMissionList()
        BigData.logEvent(LogData.Gamification.tutorialDone)
    }

    private fun refreshHatchingCard() {
        hatcheryDataTask.sendEvent(Unit)
    }

    /**
     * Non-success results pass straight through. A success with null data returns early, so
     * resourceObserver is never called and initialize attaches no observers.
     */
    private fun checkTutorialCase(resourceObserver: Observer<Resource2<GamificationSummary>>) {
        gamificationSummaryTask.observeResultOnce(Observer {
            if (it.isSuccess()) {
                val privateResult = it.data ?: return@Observer
                tutorialStep = if (privateResult.tutorialFinished) {
                    TutorialStep.FINISHED
                } else {
                    TutorialStep.IN_PROGRESS
                }
            }
            resourceObserver.onChanged(it)
        })
    }

    /**
     * Only updates the hatching card's summary field; it does not rebuild the list.
     */
    private fun observeGamificationSummary(owner: LifecycleOwner) {
        gamificationSummaryTask.asLiveData().observe(owner, Observer {
            if (it.isSuccess()) {
                hatchingCardItem.summaryData.value = it.data
            }
        })
    }

    /**
     * Fires with the latest pair of hatchery and accelerator results. A pair is skipped when it
     * failed, when the tutorial is unfinished or when its data is null. Otherwise the card is
     * updated and the list is rebuilt.
     */
    private fun observeHatchingCard(owner: LifecycleOwner) = hatcheryDataTask.combineLatestResultWith(acceleratorDataTask).observe(owner, Observer {
        if (!it.isSuccess()) {
            return@Observer
        }
        if (!isTutorialFinished()) {
            return@Observer
        }
        val (hatcheryData, acceleratorData) = it.data ?: return@Observer

        hatchingCardItem.hatchedCreature = hatchedCreature
        hatchingCardItem.acceleratorData.value = acceleratorData
        hatchingCardItem.hatcheryData.value = hatcheryData
        updateContentsList()
    })

    private fun observeMissionListTask(owner: LifecycleOwner) = missionListTask.asLiveData().observe(owner, Observer { response ->
        when (response.status) {
            Status.ERROR -> {
                mutablePartialNetworkErrorEvent.setValue(Event(response.error))
                // A failure still counts as the page opening, logged with a mission count of 0.
                sendPageOpenLogIfNeeded()
            }
            Status.SUCCESS -> {
                val missionList = response.data ?: return@Observer

                // Each item stores the tutorial state as it is when the response arrives. A later
                // setTutorialFinished updates them only through refreshMissionList.
                val missionItemList = missionList.map { MissionItem(it, isTutorialFinished()) }
                missionListCardItem = MissionListCardItem(missionItemList, featureProvider.isSupported(FeatureKey.DRAWER_LABS))

                // Later responses never replace the tutorial card, so its tutorial mission is the
                // one from the first successful response.
                if (tutorialCardItem == null) {
                    val tutorialMission = missionItemList.firstOrNull { it.isTutorialMission }
                    tutorialCardItem = TutorialCardItem(tutorialMission)
                }
                updateContentsList()

                // The callback triggers refreshMissionList, which sends a new result back through
                // this observer.
                MissionUtil.checkMissionAppInstalled(get(), missionList, Observer<Unit> { refreshMissionList() })
                sendPageOpenLogIfNeeded(missionItemList.size)
            }
            else -> {
            }
        }
    })

    private var isFirstOpen = true
    /**
     * Logs only on the first call, whichever branch makes it. For example, a first success with 3
     * missions logs MissionNum 3, and every later call only keeps the flag false.
     */
    internal fun sendPageOpenLogIfNeeded(missionNum: Int = 0) {
        if (isFirstOpen) {
            BigData.with(LogData.Gamification.pageOpen)
                .put("MissionNum", missionNum)
                .logEvent()
        }
        isFirstOpen = false
    }

    /**
     * Order is the hatching card or the tutorial card, then the subheader, then the mission card.
     * If the tutorial is unfinished and no tutorial card exists yet, the list starts at the
     * subheader.
     */
    internal fun updateContentsList() {
        showLoadingProgress(false)
        ArrayList<Any>().apply {
            if (isTutorialFinished()) {
                add(hatchingCardItem)
            } else {
                tutorialCardItem?.run {
                    // An unfinished tutorial with no tutorial mission is treated as a page error.
                    // The return exits updateContentsList itself, so no list is posted, but the
                    // loading indicator has already been hidden.
                    if (tutorialMission == null) {
                        mutablePageErrorEvent.value = Event(NetworkErrorType.NETWORK_UNKNOWN)
                        return
                    }
                    add(this)
                }
            }

            add(basicListSubHeader)

            missionListCardItem?.run {
                add(this)
            }
        }.also { mutableContentsListLiveData.postValue(it) }
    }

    var isMissionCompleteDialogShowing = false

    /**
     * Loading shows the progress event, and an error hides it and raises a page error. The data
     * observers are attached only on success, so after a failed summary read the screen gets no
     * card data.
     */
    fun initialize(owner: LifecycleOwner) {
        checkTutorialCase(Observer {
            when (it.status) {
                ResourceStatus.LOADING -> showLoadingProgress(true)
                ResourceStatus.ERROR -> {
                    showLoadingProgress(false)
                    mutablePageErrorEvent.value = Event(it.error as? IErrorType ?: NetworkErrorType.NETWORK_UNKNOWN)
                }
                Status.SUCCESS -> {
                    observeHatchingCard(owner)
                    observeGamificationSummary(owner)
                    observeMissionListTask(owner)
                }
            }
        })
    }

    private fun showLoadingProgress(isVisible: Boolean) {
        mutableShowLoadingProgressEvent.value = Event(isVisible)
    }

    internal fun isTutorialFinished() = tutorialStep == TutorialStep.FINISHED

    /**
     * The hatchery reset runs first because it only needs hatchedCreature and the settings, not
     * the released tasks.
     */
    override fun onCleared() {
        super.onCleared()

        resetHatcheryIfNeeded()
        hatcheryDataTask.release()
        acceleratorDataTask.release()
        gamificationSummaryTask.release()
        missionListTask.release()
    }

    // Once a creature has hatched, the hatched creature and the stored egg are cleared
    fun resetHatcheryIfNeeded() {
        if (hatchedCreature != null) {
            removeCreature()
            removeEgg()
        }
    }

    private fun removeCreature() {
        hatchedCreature = null
    }

    private fun removeEgg() {
        settingProvider.setGamificationState(null)
    }
}
