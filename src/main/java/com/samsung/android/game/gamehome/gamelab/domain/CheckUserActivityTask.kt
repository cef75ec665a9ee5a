/*
 * Decides which user-activity prompt to show for the pet by scanning every game item and posting
 * at most one LabEventType to liveData. Three checks run in priority order: no play for a day, no
 * new install for a week, then over three hours of play today. If none of them applies, null is
 * posted. Each check stores a timestamp, and some also store a count, in GameLabRepository, which
 * caps how often a prompt shows per calendar day.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRules
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import org.koin.core.component.inject

/**
 * CheckUserActivity states
 * 1. NotShowing (null)
 * 2. NOT_PLAY_ONE_DAY
 * 3. NOT_NEW_GAME_PER_WEEK
 * 4. OVER_PLAYING
 * 5. PLAY_MORE_3_HOURS
 */
class CheckUserActivityTask(initValue: Unit? = null) :
    UseCase<LabEventType, Unit>(initValue) {
    private val gameItemRepository: GameItemRepository by inject()
    private val gameLabRules: GameLabRules by inject()

    private val gameLabRepository: GameLabRepository by inject()

    override fun doTask(eventValue: Unit): LiveData<LabEventType> {
        onIoThread {
            var latestPlayTime = 0L
            var latestInstalledTime = 0L
            var maxTodayPlayTime = 0L
            var currentTimePlay = 0L

            // With an empty list, all four values stay 0, so processLatestPlayTime treats the user
            // as never having played.
            val items = gameItemRepository.getList()

            for (it in items) {
                if (latestInstalledTime < it.installTime) {
                    latestInstalledTime = it.installTime
                }

                if (latestPlayTime < it.lastPlayTime) {
                    latestPlayTime = it.lastPlayTime
                }

                // remember the last play time of the game played most today
                if (maxTodayPlayTime < it.todayPlayTime) {
                    // The strict comparison keeps the first game when two games tie for most play
                    // today.
                    maxTodayPlayTime = it.todayPlayTime
                    currentTimePlay = it.lastPlayTime
                }
            }

            val currentTime = System.currentTimeMillis()

            GLog.d(
                "latestPlayTime = ${latestPlayTime.toTime()}, "
                        + "latestInstallTime = ${latestInstalledTime.toTime()}, "
                        + "maxTodayPlayTime = ${maxTodayPlayTime.toMinutes()}"
            )

            val checkTimeInstall = gameLabRepository.getNotNewGamePerWeek()

            /* 1.NOT_PLAY_ONE_DAY */
            // 1. no item
            // 2. not play one day, and showed less than N time
            if (processLatestPlayTime(latestPlayTime)) {
                liveData.postValue(LabEventType.NOT_PLAY_ONE_DAY)
            }
            /* 2. NOT_NEW_GAME*/
            // not install a new game within a week
            else if (latestInstalledTime <= (currentTime - gameLabRules.boredNotInstallTime)
                && !TimeUtils.isTheSameDay(checkTimeInstall, currentTime)
            ) {
                // Saving the current time makes the isTheSameDay check fail for the rest of the
                // day, so this prompt shows at most once per day.
                liveData.postValue(LabEventType.NOT_NEW_GAME_PER_WEEK)
                gameLabRepository.saveNotNewGamePerWeek(currentTime)
            }
            /* 3. OVER_PLAYING */
            // play over 3 hours per day
            // reach N time of 3 hours in a day
            else if (maxTodayPlayTime > gameLabRules.worriedDayPlayTime) {
                val overPlayingInfo = gameLabRepository.getOverPlayingInfo()
                val todaySaved = overPlayingInfo.second

                val lastTimeMoreThan3Hours = currentTime
                val checkTimeMoreThan3Hours = overPlayingInfo.first

                // The saved pair holds the last check time and that day's count; on a new day the
                // count restarts at 1, otherwise a saved 2 becomes 3.
                var showingCountLast =
                    if (TimeUtils.isTheSameDay(currentTime, checkTimeMoreThan3Hours)) {
                        todaySaved + 1
                    } else {
                        1
                    }
                // True only when the most-played game was played after the previous check;
                // otherwise nothing is posted and liveData keeps its old value.
                val isNewDay = currentTimePlay > checkTimeMoreThan3Hours

                // With countWorriedPerDay at 3, checks from the third of a day on show
                // OVER_PLAYING, and earlier ones show PLAY_MORE_3_HOURS.
                if (showingCountLast >= gameLabRules.countWorriedPerDay() && isNewDay) {// more 3 per day
                    liveData.postValue(LabEventType.OVER_PLAYING)
                } else if (isNewDay) {
                    liveData.postValue(LabEventType.PLAY_MORE_3_HOURS)
                }

                // This is saved even when nothing was posted, so the check time moves forward and
                // the count still grows.
                gameLabRepository.saveOverPlayingInfo(lastTimeMoreThan3Hours, showingCountLast)

            } else {
                // dismiss
                liveData.postValue(null)
            }
        }

        return liveData
    }

    /* check latest play via repo */
    private fun processLatestPlayTime(
        latestPlayTime: Long
    ): Boolean {
        val notPlayingPerDayTime = gameLabRepository.getNotPlayingPerDayTime()

        val currentTime = System.currentTimeMillis()
        val showingCountPerDayBoredNotPlaying = gameLabRules.showingCountPerDayBoredNotPlaying

        // Fires when the user never played or last played more than boredNotPlayingTime ago, and
        // the stored day is not today or today's count is still below the limit; with a limit of 3
        // and a saved count of 3 today, it returns false.
        if ((latestPlayTime <= 0 || currentTime - latestPlayTime > gameLabRules.boredNotPlayingTime)
            && (!TimeUtils.isTheSameDay(currentTime, notPlayingPerDayTime.first)
                    || showingCountPerDayBoredNotPlaying > notPlayingPerDayTime.second)
        ) {
            // Stores the current time with the count raised by one for today, or reset to 1 on a
            // new day.
            gameLabRepository.saveNotPlayingPerDayTime(currentTime, if (TimeUtils.isTheSameDay(currentTime, notPlayingPerDayTime.first)) notPlayingPerDayTime.second + 1 else 1)
            return true
        }
        return false
    }
}
