/*
 * Decides which floating message the game lab screen shows, using stored timestamps and a visit
 * counter from GameLabRepository and thresholds from GameLabRules. A START event picks PET_INTRO
 * or NOT_OPEN_TIMES, or posts nothing, and then increments the visit counter. An OPEN_LIBRARY
 * event resets the counter, marks the pet intro finished and posts NONE. Repository reads and
 * writes run directly inside doTask, not in onIoThread.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRules
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

class UpdateFloatingMessage(initValue: EventType? = null) :
    UseCase<UpdateFloatingMessage.FloatingMessageType, UpdateFloatingMessage.EventType>(initValue) {

    private val gameLabRepository by inject<GameLabRepository>()
    private val gameLabRules by inject<GameLabRules>()

    override fun doTask(eventValue: EventType): LiveData<FloatingMessageType> {
        val (libraryTime, visitTime) = gameLabRepository.getFloatingInfo()
        val enableTime = gameLabRepository.getPetEnableTime()
        GLog.d("visit = $visitTime, OpenLibrary = ${libraryTime.toTime()}, enabled = ${enableTime.toTime()}")

        // Read once, so the saved enable time and the day-difference check use the same instant.
        val currentDate = System.currentTimeMillis()

        when (eventValue) {
            EventType.START -> {
                when (enableTime) {
                    // Zero means no enable time was stored yet, so the first START records now and
                    // shows the intro.
                    0L -> {
                        gameLabRepository.savePetEnableTime(currentDate)
                        liveData.postValue(FloatingMessageType.PET_INTRO)
                    }
                    // -1 marks the pet intro as finished, so only the visit count matters
                    -1L -> {
                        if (visitTime >= gameLabRules.notExpandLibraryDays) {
                            liveData.postValue(FloatingMessageType.NOT_OPEN_TIMES)
                        }
                    }
                    else -> {
                        // The intro is posted on each START until floatingMessageDays have passed
                        // since the recorded enable time.
                        if (TimeUtils.calcDaysDiff(enableTime, currentDate) < gameLabRules.floatingMessageDays) {
                            liveData.postValue(FloatingMessageType.PET_INTRO)
                        } else if (visitTime >= gameLabRules.notExpandLibraryDays) {
                            liveData.postValue(FloatingMessageType.NOT_OPEN_TIMES)
                        }
                    }
                }

                // Runs for every START, even when nothing was posted; libraryTime is written back
                // unchanged.
                gameLabRepository.saveFloatingInfo(libraryTime, visitTime + 1)
            }

            EventType.OPEN_LIBRARY -> {
                // The counter restarts at 1, so with notExpandLibraryDays = 5 the fifth START
                // after this reads 5 and posts NOT_OPEN_TIMES.
                gameLabRepository.saveFloatingInfo(currentDate, 1)
                gameLabRepository.savePetEnableTime(-1L)
                liveData.postValue(FloatingMessageType.NONE)
            }
        }
        return liveData
    }

    enum class EventType {
        START, OPEN_LIBRARY
    }

    enum class FloatingMessageType {
        NONE, PET_INTRO, NOT_OPEN_TIMES
    }
}
