/*
 * Wraps the pet screen's domain tasks and exposes each one as LiveData for the UI, usually as a
 * getter that returns a task's LiveData plus a request method that sends that task an event. The
 * init, emotion and score tasks are created only when their LiveData getter is first called, and
 * clearInit releases them and sets them back to null. Because their request methods use safe
 * calls, events sent before the getter runs or after clearInit do nothing. requestEmotionForIdle
 * also arms a timer for the next day/night boundary whose observer calls requestEmotionForIdle
 * again, so each boundary schedules the next.
 */
package com.samsung.android.game.gamehome.gamelab.pet

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.data.Emotion
import com.samsung.android.game.gamehome.gamelab.data.PetItems
import com.samsung.android.game.gamehome.gamelab.data.PetPositionInfo
import com.samsung.android.game.gamehome.gamelab.domain.CheckUserActivityTask
import com.samsung.android.game.gamehome.gamelab.domain.DayPeriod
import com.samsung.android.game.gamehome.gamelab.domain.GameLabInitTask
import com.samsung.android.game.gamehome.gamelab.domain.GetNameTask
import com.samsung.android.game.gamehome.gamelab.domain.GetNewGamesListTask
import com.samsung.android.game.gamehome.gamelab.domain.GetPetEmotionInfoTask
import com.samsung.android.game.gamehome.gamelab.domain.GetPetLevelTask
import com.samsung.android.game.gamehome.gamelab.domain.GetPetPositionTask
import com.samsung.android.game.gamehome.gamelab.domain.GetPetScoreInfoTask
import com.samsung.android.game.gamehome.gamelab.domain.GetPetSelectedItemsTask
import com.samsung.android.game.gamehome.gamelab.domain.GetPetWelcomeEnabledTask
import com.samsung.android.game.gamehome.gamelab.domain.LabEventType
import com.samsung.android.game.gamehome.gamelab.domain.toMinutes
import com.samsung.android.game.gamehome.gamelab.domain.toTime
import com.samsung.android.game.gamehome.gamelab.domain.UpdateFloatingMessage
import com.samsung.android.game.gamehome.gamelab.domain.UpdateNameTask
import com.samsung.android.game.gamehome.gamelab.domain.UpdatePetPositionTask
import com.samsung.android.game.gamehome.gamelab.domain.UpdatePetScoreTask
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.utility.IntervalEvent
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import com.samsung.android.game.gamehome.utility.resource.Resource
import java.util.concurrent.TimeUnit

class PetViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Created in getInitTaskLiveData and nulled by clearInit; sendInitState does nothing while
     * this is null.
     */
    private var gameLabInitTask: GameLabInitTask? = null
    private var petEmotionTask: GetPetEmotionInfoTask? = null
    private var updatePetScoreTask: UpdatePetScoreTask? = null
    /**
     * Keeps the latest day/night timer so its observer can be detached before a new timer replaces
     * it and in onCleared.
     */
    private var changeDayTimeEvent: IntervalEvent? = null

    private val getPetLevelTask = GetPetLevelTask(Unit)
    private val getPetScoreInfoTask = GetPetScoreInfoTask()
    private val getNewGamesListTask = GetNewGamesListTask()
    private val checkUserActivityTask = CheckUserActivityTask()
    private val getPetSelectedItemsTask = GetPetSelectedItemsTask(Unit)
    private val petWelcomeEnabledTask = GetPetWelcomeEnabledTask()
    private val nameTask = GetNameTask()

    private var updateFloatingMessage =
        UpdateFloatingMessage(UpdateFloatingMessage.EventType.START)

    /**
     * Ten-second interval whose LiveData is exposed by getNoInteractionEvent; interactionEnabled
     * switches it on and off.
     */
    private val noInteractionEvent = IntervalEvent(TimeUnit.SECONDS.toMillis(10))

    fun getNoInteractionEvent(): LiveData<Unit>? {
        return noInteractionEvent.getIntervalEventLiveData()
    }

    fun interactionEnabled(enabled: Boolean) {
        if (enabled) {
            noInteractionEvent.enable()
        } else {
            noInteractionEvent.disable()
        }
    }

    /**
     * Detaches the observer from the previous timer first, so an older timer cannot also call
     * requestEmotionForIdle after a new one is armed.
     */
    private fun listenDayNightChange() {
        changeDayTimeEvent?.let {
            it
                .getIntervalEventLiveData()
                ?.removeObserver(intervalObserverForChangeIdleState)
        }

        // Waits for the opposite period: at night it takes the time until DAY starts, otherwise
        // the time until NIGHT starts.
        val periodTimeMills: Long =
            if (DayPeriod.NIGHT.isNow()) {
                DayPeriod.DAY.getTimeToStartPeriod()
            } else {
                DayPeriod.NIGHT.getTimeToStartPeriod()
            }
        GLog.d("change idle state after ${periodTimeMills.toMinutes()} min")
        IntervalEvent(periodTimeMills).apply {
            enable()
            // The observer is attached through observeOnce, and the new timer replaces the old one
            // in changeDayTimeEvent.
            this.getIntervalEventLiveData().observeOnce(intervalObserverForChangeIdleState)
            changeDayTimeEvent = this
        }
    }

    /**
     * Calls requestEmotionForIdle, which re-arms the timer through listenDayNightChange, so the
     * idle emotion is refreshed at every day/night change.
     */
    private val intervalObserverForChangeIdleState = Observer<Unit> {
        GLog.d("time ${System.currentTimeMillis().toTime()} to change idle state")
        requestEmotionForIdle()
    }

    /**
     * Releases the score info and emotion tasks and removes the day/night observer, so a pending
     * timer cannot call back into this cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        getPetScoreInfoTask.release()
        petEmotionTask?.release()
        petEmotionTask = null
        changeDayTimeEvent?.let {
            it
                .getIntervalEventLiveData()
                ?.removeObserver(intervalObserverForChangeIdleState)
        }
        GLog.d()
    }

    fun getPetLevel(): LiveData<Int> {
        return getPetLevelTask.asLiveData()
    }

    /**
     * Sends a request on every call before returning the task's LiveData.
     */
    fun isWelcomeEnabled(): LiveData<Boolean> {
        petWelcomeEnabledTask.sendEvent(Unit)
        return petWelcomeEnabledTask.asLiveData()
    }

    /**
     * Does nothing until getUpdatePetScoreLiveData has created the score task.
     */
    fun requestUpdateScoreByResume() {
        GLog.d("")
        updatePetScoreTask?.sendEvent(UpdatePetScoreTask.EventType.RESUME_GL)
    }

    fun getUpdatePetScoreLiveData(): LiveData<Resource<UpdatePetScoreTask.AnswerData>> {
        // Creates the task on the first call and returns the same task's LiveData until clearInit
        // nulls it.
        return (updatePetScoreTask ?: UpdatePetScoreTask().also {
            updatePetScoreTask = it
        })
            .asLiveData()
    }

    fun petClickEvent() {
        GLog.d("")
        updatePetScoreTask?.sendEvent(UpdatePetScoreTask.EventType.CLICK_TO_PET)
    }

    fun getPetScoreInfo(): LiveData<GetPetScoreInfoTask.PetScoreInfo> {
        return getPetScoreInfoTask.asLiveData()
    }

    fun requestPetScoreInfo() {
        getPetScoreInfoTask.sendEvent(Unit)
    }

    fun getPetEmotion(): LiveData<GetPetEmotionInfoTask.EmotionInfo> {
        return (petEmotionTask ?: GetPetEmotionInfoTask().also {
            petEmotionTask = it
        })
            .asLiveData()
    }

    /**
     * Builds a new task for each name; the result is observed with an empty callback, so nothing
     * is done with it here.
     */
    fun saveName(name: String) {
        UpdateNameTask(name).run {
            sendEvent(Unit)
            asLiveData().observeOnce {

            }
        }
    }

    fun getName(): LiveData<String> {
        nameTask.sendEvent(Unit)
        return nameTask.asLiveData()
    }

    fun getSelectedItems(): LiveData<List<PetItems>> {
        return getPetSelectedItemsTask.asLiveData()
    }

    /**
     * Asks for the Idle emotion under START_GL, then re-arms the day/night timer even when the
     * emotion task is null.
     */
    fun requestEmotionForIdle() {
        GLog.d("")
        petEmotionTask?.sendEvent(GetPetEmotionInfoTask.EmotionRequestData(LabEventType.START_GL, Emotion.Idle))
        listenDayNightChange()
    }

    /**
     * Public UI state; this class never reads or writes it.
     */
    var showedNameDialogText: String? = null

    /**
     * Unlike requestEmotionForIdle, passes no emotion and forwards the optional args.
     */
    fun requestEmotion(type: LabEventType, args: Array<String>? = null) {
        GLog.dd(type.toString())
        petEmotionTask?.sendEvent(GetPetEmotionInfoTask.EmotionRequestData(type, null, args))
    }

    fun getNewGames(): LiveData<GetNewGamesListTask.NewGamesInfo> {
        return getNewGamesListTask.asLiveData()
    }

    fun requestNewGames() {
        getNewGamesListTask.sendEvent(Unit)
    }

    fun sendInitState(state: GameLabInitTask.InitState) {
        gameLabInitTask?.sendEvent(state)
    }

    fun getInitTaskLiveData(): LiveData<Resource<Int>> {
        return (gameLabInitTask ?: GameLabInitTask().also {
            gameLabInitTask = it
        })
            .asLiveData()
    }

    fun requestUserActivity() {
        checkUserActivityTask.sendEvent(Unit)
    }

    fun getCheckUserActivityTask(): LiveData<LabEventType> {
        return checkUserActivityTask.asLiveData()
    }

    /**
     * Creates a new task on every call, so each call returns a separate LiveData.
     */
    fun getPetPosition(): LiveData<Array<PetPositionInfo>> {
        return GetPetPositionTask().run {
            sendEvent(Unit)
            asLiveData()
        }
    }

    fun savePetPosition(position: PetPositionInfo) {
        UpdatePetPositionTask(position).run {
            sendEvent(Unit)
            asLiveData().observeOnce {

            }
        }
    }

    fun sendFloatingMessageEvent(event: UpdateFloatingMessage.EventType) {
        updateFloatingMessage.sendEvent(event)
    }

    fun updateFloatingMessageLiveData(): LiveData<UpdateFloatingMessage.FloatingMessageType> {
        return updateFloatingMessage.asLiveData()
    }

    /**
     * Release order does not matter. The three lazily created tasks are set to null so their
     * getters build fresh ones. getPetSelectedItemsTask is a val, so it is released but kept.
     */
    fun clearInit() {
        gameLabInitTask?.release()
        gameLabInitTask = null
        petEmotionTask?.release()
        petEmotionTask = null
        updatePetScoreTask?.release()
        updatePetScoreTask = null
        getPetSelectedItemsTask.release()
    }
}
