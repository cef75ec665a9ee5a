/*
 * Updates a stored pet score for two events, a tap on the pet and a return to the screen, and
 * reports the outcome through liveData. doTask moves the work to the IO thread and sends each
 * event to processGameClick or processResume. Both read and write ScoreInfo records in
 * GameLabRepository, each a time field plus a value keyed by ScoreInfoType. A resume counts the
 * visit, rewards per-day play time taken from usage stats and adds per-day terms for missed
 * visits, play and taps. A tap adds score capped per day and per visit, and both paths usually
 * finish in saveScore.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.ScoreInfo
import com.samsung.android.game.gamehome.gamelab.data.ScoreInfoType
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRules
import com.samsung.android.game.gamehome.gamelab.pet.test.PetDumpHelper
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.resource.IErrorType
import com.samsung.android.game.gamehome.utility.resource.Resource
import org.koin.core.component.inject
import kotlin.math.min

/**
 * Results come back asynchronously through the inherited liveData, never through doTask's return
 * value directly.
 */
class UpdatePetScoreTask : UseCase<Resource<UpdatePetScoreTask.AnswerData>, UpdatePetScoreTask.EventType>() {

    private val gameLabRepository: GameLabRepository by inject()
    private val repositoryGameItem: GameItemRepository by inject()
    private val systemServiceProvider: SystemServiceProvider by inject()
    private val gameLabRules: GameLabRules by inject()
    /**
     * When true, a backward clock change or a day-interval mismatch throws instead of being logged
     * and tolerated; nothing shown sets it.
     */
    private var hardMode = false
    private var counter = 0

    enum class EventType {
        CLICK_TO_PET, RESUME_GL
    }

    /**
     * DAY_RATE_LIMIT and VISIT_RATE_LIMIT are posted by processGameClick when no tap allowance is
     * left; NONE is not posted by the shown code.
     */
    enum class TaskErrorType : IErrorType {
        NONE, DAY_RATE_LIMIT, VISIT_RATE_LIMIT
    }

    /**
     * previuosLvl is the level before the change and level the level after; both are equal when
     * nothing was credited.
     */
    data class AnswerData(
            val score: Int,
            val previuosLvl: Int,
            val level: Int,
            val eventType: EventType
    )

    /**
     * Try to add new score depend of event type
     * If every thing fine - send event to observer
     * With new score, level of pet, and event type
     */
    override fun doTask(eventValue: EventType): LiveData<Resource<AnswerData>> {
        /*Operations with IO should be only in background thread*/
        onIoThread {
            GLog.d(eventValue.toString())
            // The score is read here only for logging; each branch reads or receives it again and
            // posts its own result.
            val currentScore = gameLabRepository.getPetScore()
            PetDumpHelper.printScore(eventValue.name, "---->>> begin check with $currentScore")
            val currentTime = System.currentTimeMillis()

            GLog.d(
                    "currentScore = $currentScore, ctime = ${
                        toTime(currentTime)
                    }($currentTime), event $eventValue"
            )

            /*Operation on data selected depends of event type*/
            when (eventValue) {
                EventType.CLICK_TO_PET -> {
                    val clickScore: Int = gameLabRules.scoreForClickToPet
                    processGameClick(clickScore, currentTime, currentScore)
                }

                EventType.RESUME_GL -> {
                    processResume(currentTime, currentScore)
                }
            }
        }
        /**
         * Returned at once, before the IO work has run, so observers must wait for the posted
         * value.
         */
        return liveData
    }

    private fun processResume(currentTime: Long, currentPetScore: Int) {
        // VISIT_GL keeps the time of the last counted resume and, in its value, the visit number
        // that the per-visit tap cap is tied to.
        val element = gameLabRepository.getScoreInfoByType(ScoreInfoType.VISIT_GL)
        val visitNumber = element.value
        var lastTime = element.time
        PetDumpHelper.printScore("visitNumber", visitNumber.toString())

        GLog.d(
                "check lastTime ${
                    toTime(lastTime)
                }(${lastTime}) and current ${toTime(currentTime)}, visitNumber $visitNumber"
        )

        // A resume within 60000 ms of the last counted one is not counted: the visit number and
        // time stay unchanged and the current score is posted with equal levels. Example: last at
        // 10:00:00 and now at 10:00:45 logs 15 seconds remaining.
        if (TimeUtils.isDifferenceLessThan(
                        60000,
                        currentTime,
                        lastTime
                )
        ) {
            val score = gameLabRepository.getPetScore()
            liveData.postValue(
                    Resource.success(
                            AnswerData(
                                    score,
                                    gameLabRepository.getLevelByScore(score),
                                    gameLabRepository.getLevelByScore(score),
                                    EventType.RESUME_GL
                            )
                    )
            )
            GLog.w("SKIP process, interval is less than one minute ${(60 - (currentTime - lastTime) / 1000)} sec remain")
            return
        }

        // Saved before any score work, so a new visit number exists even if later steps throw, and
        // the next tap sees a fresh per-visit allowance.
        gameLabRepository.saveScoreInfo(ScoreInfoType.VISIT_GL, currentTime, visitNumber + 1)

        /*Non-intutive check - to time change detection*/
        if (currentTime < lastTime) {
            if (hardMode) throw IllegalStateException("current time is less than lastSavedPoint. time was changed to back")
            GLog.ee("current time ${toTime(currentTime)} is less than lastSavedPoint ${toTime(0)}. time was changed to back")
            lastTime = 0 /*For miss case when lastSaved Point greterr than reversed time point*/
        }


        // Starting the not-tapped count at today's midnight and setting lastTime to now means one
        // play interval and no missed-day terms, since DateUtils.isToday is then true.
        if (lastTime == 0L) { /*First run or reset after time change*/
            val midnightCurrentDay = TimeUtils.getMidnightTime(currentTime)
            storeClickTime(midnightCurrentDay)
            lastTime = currentTime
        }

        // Usage is measured from the last counted visit up to now, split by day.
        val playTimeIntervals = getPlayTime(lastTime, currentTime)
        val rewardPlayScore = getRewardsForPlaying(currentTime, playTimeIntervals)

        /*Not visit - not click - not play count*/
        var notPlayedDaysCount = 0
        var notVisitDaysCount = 0
        var notClickDaysCount = 0
        // Missed-day terms are only computed when the last counted visit was before today.
        if (!DateUtils.isToday(lastTime)) {
            notVisitDaysCount = getNotVisitDays(currentTime, lastTime)
            notPlayedDaysCount = getNotPlayDays(currentTime, lastTime, playTimeIntervals)
            notClickDaysCount = getNotClickDays(currentTime, lastTime)
        }

        PetDumpHelper.printScore("daysNotVisitGL", notVisitDaysCount.toString())
        PetDumpHelper.printScore("daysNotPlayed", notPlayedDaysCount.toString())
        PetDumpHelper.printScore("daysNotClick", notClickDaysCount.toString())

        // The not-played and not-tapped counts also include days with no visit, so those days are
        // subtracted to charge each such day once. Example: 2 unvisited days and 3 not-played days
        // charge the play term for 1 day.
        val punishForNotVisit: Int = notVisitDaysCount * gameLabRules.punishmentNotVisit
        val punishForNotPlaying: Int = ((notPlayedDaysCount - notVisitDaysCount) * gameLabRules.punishmentNotPlaying)
        val punishForNotClick: Int = ((notClickDaysCount - notVisitDaysCount) * gameLabRules.punishmentNotClick)

        GLog.d(
                "punishment: Score for not visit = $punishForNotVisit, reward for play = $rewardPlayScore" +
                        ", punishForNotClick = $punishForNotClick, punishForNotPLay = $punishForNotPlaying"
        )

        // The sum may be negative; saveScore clamps it at zero.
        val newScore =
                currentPetScore + rewardPlayScore + punishForNotVisit + punishForNotClick + punishForNotPlaying
        saveScore(newScore, EventType.RESUME_GL)
    }

    /**
     * Reads the stored score again so previuosLvl reflects what was saved, not the caller's
     * snapshot. Example: stored 5 and newScore -3 saves 0 and posts the level of 5 as previous.
     */
    private fun saveScore(newScore: Int, eventType: EventType) {
        val scoreOld = gameLabRepository.getPetScore()
        val scoreToSave = if (newScore < 0) {
            0
        } else {
            newScore
        }
        GLog.d("currentScore = $scoreOld, new = $newScore, scoreToSave = $scoreToSave")
        // Skips the write when nothing changed, but still posts a result.
        if (scoreOld != scoreToSave) {
            gameLabRepository.savePetScore(scoreToSave)
        }
        PetDumpHelper.printScore("saveScore", scoreToSave.toString())
        liveData.postValue(
                Resource.success(
                        AnswerData(
                                scoreToSave,
                                gameLabRepository.getLevelByScore(scoreOld),
                                gameLabRepository.getLevelByScore(scoreToSave),
                                eventType
                        )
                )
        )
    }

    /*store time from which not clicked days are counted*/
    private fun storeClickTime(currentTime: Long) {
        GLog.d("clickdays store ${toTime(currentTime)}")
        // Resets the record's value to 0 and starts the not-tapped day count at the given time.
        gameLabRepository.saveScoreInfo(ScoreInfoType.CHECK_TIME_CLICK_PET, currentTime, 0)
    }

    /*Number of full days without visit*/
    private fun getNotVisitDays(currentTime: Long, lastSavedPoint: Long): Int {
        // Counts only the whole days strictly between the two points: a difference of 1
        // (yesterday) or 0 gives 0 missed days.
        val notVisitedDays: Int =
                if (TimeUtils.calcDaysDiff(lastSavedPoint, currentTime) > 0) TimeUtils.calcDaysDiff(
                        lastSavedPoint,
                        currentTime
                ) - 1 else 0
        GLog.d("not run $notVisitedDays days")
        return notVisitedDays
    }

    /*Reward for playTime */
    private fun getRewardsForPlaying(
            timeReward: Long,
            playTimeIntervals: Array<ScoreInfo>
    ): Int {
        var rewardTotal = 0

        // Read once before the loop: its time is the day of the last save and its value the
        // uncapped play score already recorded for that day.
        val lastSavedData = gameLabRepository.getScoreInfoByType(ScoreInfoType.CHECK_TIME_PLAY_GAME)

        GLog.d(
                "saved data play min = ${toMinutes(lastSavedData.value)} for date ${
                    toTime(lastSavedData.time)
                }"
        )

        for (dayInfo in playTimeIntervals) {
            /*Score reward for current or previous day contains in time intervals*/
            val dayPlayTime = dayInfo.value
            val date = dayInfo.time
            PetDumpHelper.printScore("playTime", "${toMinutes(dayPlayTime)} min for date ${toTime(date)}")
            // The raw score for that day's play time, before the daily cap is applied.
            var score = gameLabRules.getScoreByPlayTime(dayPlayTime)

            val isTheSameDay = TimeUtils.isTheSameDay(lastSavedData.time, date)

            GLog.d(
                    "playtime ${toMinutes(dayPlayTime)} minutes for day ${toTime(date)}, score = $score"
            )
            /*Total score is stored only for the current day*/
            if (TimeUtils.isTheSameDay(timeReward, date)) {

                /*Saved score for today data*/
                val score4save =
                        if (isTheSameDay) lastSavedData.value + score else score.toLong()
                GLog.d("to save total score $score4save")
                gameLabRepository.saveScoreInfo(
                        ScoreInfoType.CHECK_TIME_PLAY_GAME,
                        timeReward,
                        score4save
                )
            }

            val limitScore = gameLabRules.maxScorePlayTimePerDay

            GLog.d(
                    "checked score = $score, savedFromToday = $isTheSameDay, total day limit = $limitScore"
            )

            // When the saved record is from this interval's day, earlier credit counts against
            // maxScorePlayTimePerDay. Example: limit 10, saved 7 and score 5 gives a sum of 12, so
            // 3 is credited; saved 10 gives 0.
            if (isTheSameDay) {
                val summ = score + lastSavedData.value.toInt()
                score = when {
                    (lastSavedData.value >= limitScore) -> {
                        0
                    }
                    (summ > limitScore) -> {
                        /*If summ greater than more than we should analise how much add earn points*/
                        limitScore - lastSavedData.value.toInt()
                    }
                    else -> score
                }
            } else {
                // A day with no saved credit is simply capped at the limit.
                score = if (score >= limitScore) limitScore else score
            }
            GLog.d("playTime reward $score for date ${toTime(date)}")
            PetDumpHelper.printScore("playTime", "reward $score for date ${toTime(date)}")

            rewardTotal += score
        }
        GLog.d("playTime TOTAL REWARD $rewardTotal")
        return rewardTotal
    }

    /*Check number of days when user not played from last register not-play time*/
    private fun getNotPlayDays(
            currentTime: Long, lastTimePoint: Long,
            timeIntervals: Array<ScoreInfo>
    ): Int {
        // In hardMode the intervals must start on the last visit's day and end on today; an empty
        // array makes these index accesses throw.
        if (hardMode && !TimeUtils.isTheSameDay(lastTimePoint, timeIntervals[0].time))
            throw IllegalStateException(
                    "time ${toTime(lastTimePoint)} is not the same with ${
                        toTime(
                                timeIntervals[0].time
                        )
                    }"
            )
        if (hardMode && !TimeUtils.isTheSameDay(currentTime, timeIntervals.last().time))
            throw IllegalStateException(
                    "time ${toTime(lastTimePoint)} is not the same with ${
                        toTime(
                                timeIntervals.last().time
                        )
                    }"
            )
        var numberOfNotPlayedDays = 0
        // A day counts as not played when its total usage is exactly 0 ms and it is not today; an
        // empty array gives 0.
        timeIntervals.forEach { info ->
            if (info.value == 0L && !TimeUtils.isTheSameDay(currentTime, info.time)) {
                GLog.d("not played on ${toTime(info.time)}")
                PetDumpHelper.printScore("notPlayed", "day ${toTime(info.time)}")
                numberOfNotPlayedDays++
            }
        }
        return numberOfNotPlayedDays
    }

    /*Get the latest time of click pet*/
    private fun getLastClickTime(): Long {
        // Returns the larger time field of the two tap records; getNotClickDays compares it with
        // the day the count started.
        val lastSavedClickPetScore =
                gameLabRepository.getScoreInfoByType(ScoreInfoType.CLICK_PET_DAY)
        val lastSavedClickPetVisit =
                gameLabRepository.getScoreInfoByType(ScoreInfoType.CLICK_PET_VISIT)

        return if (lastSavedClickPetScore.time > lastSavedClickPetVisit.time) {
            lastSavedClickPetScore.time
        } else {
            lastSavedClickPetVisit.time
        }
    }

    /*Check number of days when user not clicked on pet from last check or save clk time*/
    private fun getNotClickDays(currentTime: Long, lastSavedPoint: Long): Int {
        val lastSavedData =
                gameLabRepository.getScoreInfoByType(ScoreInfoType.CHECK_TIME_CLICK_PET)
        val startDate = lastSavedData.time
        val lastClickTime = getLastClickTime()
        GLog.d("last click time ${toTime(startDate)}, last save ${toTime(lastSavedPoint)}")
        // Days from the count's start to now, one fewer if the last tap fell on the start day.
        // Example: start Monday, now Thursday, difference 3, with a Monday tap gives 2.
        var numberDays = TimeUtils.calcDaysDiff(startDate, currentTime)
        if (TimeUtils.isTheSameDay(lastClickTime, startDate)) {
            numberDays--
        }

        GLog.d("start ${toTime(startDate)}, end ${toTime(currentTime)}, NotClickDays $numberDays")

        // Moving the start to now when days were counted keeps them from being counted again on
        // the next resume; the stored value is kept.
        if (numberDays > 0) {
            gameLabRepository.saveScoreInfo(
                    ScoreInfoType.CHECK_TIME_CLICK_PET,
                    currentTime,
                    lastSavedData.value
            )
        }
        return numberDays
    }

    /*Return in milliseconds time which player was play on each day contains in [from, to] interval*/
    private fun getPlayTime(from: Long, to: Long): Array<ScoreInfo> {
        GLog.d("from ${toTime(from)} to ${toTime(to)}")
        // Without a usage stats manager, no intervals are returned, so the reward is 0 and,
        // outside hardMode, the not-played count is 0.
        val usageStatsManager = systemServiceProvider.usageStatsManager ?: return arrayOf()

        // Play time sums usage across every package in the game list, not per game.
        val packages = repositoryGameItem.getList().map { it.packageName }
        val intervals = TimeUtils.getDayIntervals(from, to)
        GLog.d("total intervals ${intervals.size}")
        val playTimeInfos = arrayOfNulls<ScoreInfo>(intervals.size)
        for (i in intervals.indices) {
            val interval = intervals[i]
            GLog.d("check interval :: $interval")
            val playTimes = TimeUtils.getTimeUsage(usageStatsManager, packages, interval.startMillis, interval.endMillis)
            val total: Long = playTimes.values.sum()
            GLog.d("total time ${toMinutes(total)} on $interval")
            // Each day becomes a record whose time is the interval start and whose value is total
            // usage in milliseconds.
            playTimeInfos[i] = ScoreInfo(interval.startMillis, total, ScoreInfoType.CHECK_TIME_PLAY_GAME)
        }
        // Every index was filled in the loop, so this conversion does not throw.
        return playTimeInfos.requireNoNulls()
    }

    /**
     * Adds click score to the pet, taking care about remains score
     * per day and per single visit to GL
     */
    private fun processGameClick(
            clickScore: Int,
            currentTime: Long,
            currentPetScore: Int
    ) {
        // The current visit number decides whether the per-visit tap record is still in force.
        val element = gameLabRepository.getScoreInfoByType(ScoreInfoType.VISIT_GL)
        val visitNumber = element.value
        PetDumpHelper.printScore("Click visitNumber", visitNumber.toString())
        /*Depend of day that last record was store*/
        val lastSavedClickPetScore =
                gameLabRepository.getScoreInfoByType(ScoreInfoType.CLICK_PET_DAY)
        val lastSavedDayScore = lastSavedClickPetScore.time
        var lastSavedDayScoreValue = lastSavedClickPetScore.value

        val rateLimitPerDay: Int
        val isTheSameDay = DateUtils.isToday(lastSavedDayScore)
        // A daily record from an earlier day no longer counts, so the full daily cap applies and
        // its total restarts from 0.
        if (isTheSameDay) {
            rateLimitPerDay =
                    gameLabRules.maxScoreClickPetPerDay - lastSavedDayScoreValue.toInt()
        } else {
            rateLimitPerDay = gameLabRules.maxScoreClickPetPerDay
            lastSavedDayScoreValue = 0
        }

        /*Depend of visit that last record was store*/
        val lastSavedClickPetVisit =
                gameLabRepository.getScoreInfoByType(ScoreInfoType.CLICK_PET_VISIT)
        val lastSavedVisitScore = lastSavedClickPetVisit.time
        var lastSavedVisitScoreValue = lastSavedClickPetVisit.value
        // CLICK_PET_VISIT keeps the visit number in its time field, so a match means the record
        // belongs to this visit.
        val isSmaeVisit = (lastSavedVisitScore == visitNumber)

        val rateLimitPerVisit: Int
        if (isSmaeVisit) {
            rateLimitPerVisit =
                    gameLabRules.maxScoreClickPetPerVisit - lastSavedVisitScoreValue.toInt()
        } else {
            rateLimitPerVisit = gameLabRules.maxScoreClickPetPerVisit
            lastSavedVisitScoreValue = 0
        }

        // The smaller allowance wins. Example: day max 20 with 18 used leaves 2 and visit max 10
        // with 3 used leaves 7, so 2 remains and a 5-point tap is cut to 2.
        val scoreRemains = (min(rateLimitPerDay, rateLimitPerVisit))
        PetDumpHelper.printScore("Click scoreRemains", scoreRemains.toString())

        var resolvedUserClickScore = clickScore

        /*If no place for clicked score, then reduce or exit*/
        if (scoreRemains <= clickScore) {
            if (scoreRemains <= 0) {
                // The day limit is reported only when the daily allowance is exactly 0; any other
                // exhausted case is reported as the visit limit.
                val needToReturnError = if (rateLimitPerDay == 0) {
                    TaskErrorType.DAY_RATE_LIMIT
                } else {
                    TaskErrorType.VISIT_RATE_LIMIT
                }
                val levelByScore = gameLabRepository.getLevelByScore(currentPetScore)
                liveData.postValue(
                        Resource.error(
                                needToReturnError, AnswerData(
                                currentPetScore,
                                levelByScore,
                                levelByScore,
                                EventType.CLICK_TO_PET
                        )
                        )
                )
                return
            }
            resolvedUserClickScore = scoreRemains
        }
        var newVisitScore = lastSavedVisitScoreValue + resolvedUserClickScore
        // The stored per-visit and per-day totals are clamped to their caps, so later allowances
        // never go below zero through these writes.
        newVisitScore = if (newVisitScore >= gameLabRules.maxScoreClickPetPerVisit) {
            gameLabRules.maxScoreClickPetPerVisit.toLong()
        } else {
            newVisitScore
        }
        gameLabRepository.saveScoreInfo(ScoreInfoType.CLICK_PET_VISIT, visitNumber, newVisitScore)

        var newDayScore = lastSavedDayScoreValue + resolvedUserClickScore
        newDayScore = if (newDayScore < gameLabRules.maxScoreClickPetPerDay) {
            newDayScore
        } else {
            gameLabRules.maxScoreClickPetPerDay.toLong()
        }
        // The daily record takes the current time, so DateUtils.isToday on the next tap decides
        // whether it still applies.
        gameLabRepository.saveScoreInfo(ScoreInfoType.CLICK_PET_DAY, currentTime, newDayScore)

        //Save new click pet score
        val newScore = currentPetScore + resolvedUserClickScore
        saveScore(newScore, EventType.CLICK_TO_PET)
    }
}
