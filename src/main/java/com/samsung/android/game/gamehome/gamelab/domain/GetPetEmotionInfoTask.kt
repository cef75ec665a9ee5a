/*
 * Picks the emotion a pet shows for a lab event, plus the speech message for it, and publishes the
 * result through a LiveData. doTask reads the pet score once and turns it into a level. Then,
 * inside onIoThread, it stamps the growth start time and rewrites a START_GL request into LVL_UP
 * or LVL_DOWN when the level has changed. It then chooses an emotion allowed at that level, picks
 * a message and attaches resource info built from the emotion, level, colour scheme and selected
 * items. Choosing an emotion also writes timestamps to the repository (level emotion, sad, hungry,
 * growth start), and these stop the same reaction from repeating, so the order of calls matters.
 */
package com.samsung.android.game.gamehome.gamelab.domain

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.samsung.android.game.gamehome.gamelab.R
import com.samsung.android.game.gamehome.gamelab.data.Emotion
import com.samsung.android.game.gamehome.gamelab.data.GameLabRepository
import com.samsung.android.game.gamehome.gamelab.data.PetItems
import com.samsung.android.game.gamehome.gamelab.data.PetResourceInfo
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRules
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.domain.interactor.UseCase
import com.samsung.android.game.gamehome.utility.extension.observeOnce
import org.koin.core.component.inject
import kotlin.random.Random

class GetPetEmotionInfoTask(
    initValue: EmotionRequestData? = null
) : UseCase<GetPetEmotionInfoTask.EmotionInfo, GetPetEmotionInfoTask.EmotionRequestData>(
    initValue
) {
    val gameLabRepository: GameLabRepository by inject()
    private val gameLabRules: GameLabRules by inject()
    /**
     * Looked up by level number in findEmotionForLvl; only emotions listed for the current level
     * can be returned by that lookup.
     */
    private val emotionsForLvl = Emotion.getEmotionForLevel()

    companion object {
        // Day limit, inclusive: reaching the max level within this many days of the stored growth
        // start earns a Triumphant reaction on START_GL.
        private const val MAX_LVL_DAY_GROWTH = 5
    }

    /**
     * A non-null emotion forces that emotion (if allowed at the level) instead of choosing by
     * event type; args become the message format arguments unless a special message replaces them.
     */
    data class EmotionRequestData(
        val emotionType: LabEventType,
        val emotion: Emotion? = null,
        val args: Array<String>? = null
    )

    /**
     * messageInfo and petResourceInfo are vars because doTask fills them in after the emotion is
     * chosen; useForIdle marks an idle result, which gets no message.
     */
    data class EmotionInfo(
        val emotion: Emotion,
        var messageInfo: MessageInfo? = null,
        val forType: LabEventType,
        val useForIdle: Boolean = false,
        var petResourceInfo: PetResourceInfo? = null
    )

    class MessageInfo(
        @StringRes val stringId: Int,
        val argumentsArray: Array<String>? = null
    )

    /**
     * Writes the current time only while the stored value is 0. checkForGettingMaxLvlByMinDays
     * later stores -1, which is not 0, so the start time is not set again after the max-level
     * reward.
     */
    fun saveStartGrowthTime() {
        if (gameLabRepository.getStartGrowthTime() == 0L) {
            gameLabRepository.saveStartGrowthTime(System.currentTimeMillis())
        }
    }

    /**
     * Returns liveData at once; the result is posted later, after the first score arrives, and it
     * is posted as null when no emotion fits the level.
     */
    override fun doTask(eventValue: EmotionRequestData): LiveData<EmotionInfo> {
        gameLabRepository.getPetScoreLiveData().observeOnce(Observer<Int> { score ->
            val lvl = gameLabRepository.getLevelByScore(score)
            onIoThread {
                GLog.d("${eventValue.emotionType}, ${eventValue.emotion}, lvl = $lvl")

                saveStartGrowthTime()
                val petColorSchemeId = gameLabRepository.getPetColorSchemeId()

                val selectedItems = loadPetItems()

                // Must run before getEmotionInfo so a level change is seen. Its returned request
                // is also passed to getMessageInfo, so a converted LVL_UP gets the level-up
                // message with the level number.
                val requestData = checkLevelChange(eventValue, lvl)
                val emotionInfo = getEmotionInfo(requestData, lvl)
                val messageInfo = getMessageInfo(emotionInfo, requestData, lvl)
                // Safe call; with a null emotionInfo, getMessageInfo has already returned null.
                emotionInfo?.messageInfo = messageInfo

                if (emotionInfo != null) {
                    emotionInfo.petResourceInfo = PetResourceInfo.create(
                        emotionInfo.emotion,
                        lvl,
                        petColorSchemeId,
                        selectedItems
                    )
                    liveData.postValue(emotionInfo)
                } else {
                    GLog.e("emotion not found $requestData")
                    liveData.postValue(null)
                }
            }
        })
        return liveData
    }

    /**
     * Keeps only the selected items whose category equals the selected category; the result is
     * empty when none match.
     */
    fun loadPetItems(): List<PetItems> {
        val allPetItems = gameLabRepository.getSelectedItems()
        val selectedCategory = gameLabRepository.getSelectedCategory()
        return allPetItems.filter {
            it.category == selectedCategory
        }
    }

    fun getEmotionInfo(
        requestData: EmotionRequestData,
        currentLevel: Int
    ): EmotionInfo? {
        return if (requestData.emotion == null) {
            requestEmotionByType(requestData.emotionType, currentLevel)
        } else {
            requestEmotion(requestData, currentLevel)
        }
    }

    private fun requestEmotionByType(
        labEventType: LabEventType,
        currentLevel: Int
    ): EmotionInfo? {
        // At night every event type yields Sleep without consulting the level's emotion list,
        // unlike the other paths.
        if (DayPeriod.NIGHT.isNow()) {
            return EmotionInfo(
                emotion = Emotion.Sleep,
                messageInfo = null,
                forType = labEventType
            )
        }
        // Most branches ask for a preferred emotion with an optional fallback. For example, CLICK
        // at a level whose list has Happy but not Love gives Happy. WELCOME is Happy at any level,
        // and unlisted types give null, which doTask posts as null.
        val emotion = when (labEventType) {
            LabEventType.MOVE, LabEventType.MOVE_LONG -> {
                getEmotionForMove(Emotion.Move, currentLevel)
            }
            LabEventType.START_GL -> {
                getEmotionForStart(currentLevel)
            }
            LabEventType.CLICK -> {
                getEmotionForClick(currentLevel)
            }
            LabEventType.WELCOME -> {
                Emotion.Happy
            }
            LabEventType.LVL_UP -> {
                getEmotionForLvlUp(currentLevel)
            }
            LabEventType.LVL_DOWN -> {
                findEmotionForLvlDown(currentLevel)
            }
            LabEventType.SCORE_DOWN -> {
                findEmotionForLvl(Emotion.Sad, currentLevel)
            }
            LabEventType.MANY_NEW_GAME_INSTALLED -> {
                findEmotionForLvl(Emotion.Surprised, currentLevel, Emotion.Happy)
            }
            LabEventType.NEW_GAME_INSTALLED -> {
                findEmotionForLvl(Emotion.Clap, currentLevel, Emotion.Happy)
            }
            LabEventType.PLAY_MORE_3_HOURS -> {
                findEmotionForLvl(Emotion.Worried, currentLevel)
            }
            LabEventType.OVER_PLAYING -> {
                findEmotionForLvl(Emotion.Sick, currentLevel)
            }
            LabEventType.NOT_NEW_GAME_PER_WEEK,
            LabEventType.NOT_PLAY_ONE_DAY -> {
                findEmotionForLvl(Emotion.Bored, currentLevel, Emotion.Sad)
            }
            else -> null
        }
        GLog.d("$labEventType, $currentLevel, find $emotion")
        return if (emotion != null) {
            EmotionInfo(emotion, null, labEventType)
        } else null
    }

    /**
     * Stamping the level-emotion time means checkLevelChange converts no more START_GL requests
     * until a newer score update time is stored.
     */
    private fun findEmotionForLvlDown(currentLevel: Int): Emotion? {
        gameLabRepository.saveTimeShowLvlEmotion(System.currentTimeMillis())
        return findEmotionForLvl(Emotion.Angry, currentLevel, Emotion.Sad)
    }

    private fun getEmotionForLvlUp(currentLevel: Int): Emotion? {
        gameLabRepository.saveTimeShowLvlEmotion(System.currentTimeMillis())
        return findEmotionForLvl(Emotion.Triumphant, currentLevel, Emotion.Happy)
    }

    private fun getEmotionForClick(currentLevel: Int): Emotion? {
        return findEmotionForLvl(Emotion.Love, currentLevel, Emotion.Happy)
    }

    private fun getEmotionForMove(emotion: Emotion, currentLevel: Int): Emotion? {
        return findEmotionForLvl(emotion, currentLevel)
    }

    /**
     * True at most once: the level must equal the max, the start time must be non-negative and
     * within the day limit. Storing -1 then fails the startTime >= 0 test on every later call.
     * Example: growth started and max level reached 4 days later gives a diff of 4, which is at
     * most 5, so the result is true.
     */
    private fun checkForGettingMaxLvlByMinDays(currentLevel: Int): Boolean {
        val startTime = gameLabRepository.getStartGrowthTime()
        if (currentLevel == gameLabRules.maxPetLevel && startTime >= 0L) {
            if (TimeUtils.calcDaysDiff(startTime, System.currentTimeMillis()) <= MAX_LVL_DAY_GROWTH) {
                gameLabRepository.saveStartGrowthTime(-1L)
                return true
            }
        }
        return false
    }

    /**
     * The previous score info is used as a pair: first is the time of the last score update,
     * second is the score before it. Only START_GL requests that are not Idle are rewritten, and
     * only when no level emotion was shown since that update. Example: previous score maps to
     * level 3 and the current level is 4, giving LVL_UP; equal levels leave the request unchanged.
     * The emotion and args are kept, so a request that already names an emotion still takes the
     * requestEmotion path, and only its message changes.
     */
    fun checkLevelChange(
        requestEvent: EmotionRequestData,
        currentLevel: Int
    ): EmotionRequestData {
        val levelUpdateTime = gameLabRepository.getPreviousScoreUpdateInfo()
        val showLvlEmotionTime = gameLabRepository.getTimeShowLvlEmotion()
        if (showLvlEmotionTime < levelUpdateTime.first &&
            requestEvent.emotionType == LabEventType.START_GL &&
            requestEvent.emotion != Emotion.Idle
        ) {
            var type: LabEventType? = null
            if (currentLevel > gameLabRepository.getLevelByScore(levelUpdateTime.second)) {
                type = LabEventType.LVL_UP
            } else if (currentLevel < gameLabRepository.getLevelByScore(levelUpdateTime.second)) {
                type = LabEventType.LVL_DOWN
            }
            return if (type != null)
                EmotionRequestData(type, requestEvent.emotion, requestEvent.args)
            else requestEvent
        }
        return requestEvent
    }

    /**
     * Priority order: Triumphant for a fast max level; otherwise Angry or Sad after a score drop;
     * otherwise Hungry; otherwise Happy. If the max-level check passes but Triumphant is not
     * allowed at this level, the result falls straight to Happy without the hungry check.
     */
    private fun getEmotionForStart(currentLevel: Int): Emotion {
        var emotion: Emotion? = null
        if (checkForGettingMaxLvlByMinDays(currentLevel)) {
            emotion = findEmotionForLvl(Emotion.Triumphant, currentLevel)
        } else {
            //show ANGRY or SAD if score went DOWN
            val levelUpdateTime = gameLabRepository.getPreviousScoreUpdateInfo()
            val petScore = gameLabRepository.getPetScore()
            val time = System.currentTimeMillis()
            val timeSad = gameLabRepository.getTimeShowSadEmotion()

            // The score fell since the last update, and no sad reaction has been shown since that
            // update. A lower level than the previous score's gives Angry (or Sad) and also stamps
            // the level-emotion time; otherwise it gives Sad.
            if (levelUpdateTime.second > petScore && timeSad < levelUpdateTime.first) {
                emotion = if (currentLevel < gameLabRepository.getLevelByScore(
                        levelUpdateTime.second
                    )
                ) {
                    findEmotionForLvlDown(currentLevel)
                } else {
                    findEmotionForLvl(Emotion.Sad, currentLevel)
                }

                if (emotion != null) {
                    // Stores the update time, not now, so the next score drop, with a later update
                    // time, can trigger again.
                    gameLabRepository.saveTimeShowSadEmotion(levelUpdateTime.first)
                }
            }
            //show HUNGRY if lunch or supper
            if (emotion == null) {
                val timeHungry = gameLabRepository.getTimeShowHungryEmotion()
                // The last hungry time is checked against the current lunch or supper period, so
                // Hungry is shown again only when that stored time does not fall in the period.
                // Only shown on START_GL, and only when no sad/angry emotion was chosen.
                if ((DayPeriod.LUNCH.isNow() && !DayPeriod.LUNCH.isNow(timeHungry)) ||
                    (DayPeriod.SUPPER.isNow() && !DayPeriod.SUPPER.isNow(timeHungry))
                ) {
                    gameLabRepository.saveTimeShowHungryEmotion(time)
                    emotion = Emotion.Hungry
                }
            }
        }
        return emotion ?: Emotion.Happy
    }

    /**
     * An exact match returns at once; otherwise it returns the alternative if the level list
     * contains it, else null. Example: the list holds Happy and Sad, Love is asked with
     * alternative Happy, and the result is Happy.
     */
    private fun findEmotionForLvl(
        emotion: Emotion,
        lvl: Int,
        alternative: Emotion? = null
    ): Emotion? {
        var find: Emotion? = null
        GLog.d("find $emotion, lvl $lvl, alter $alternative")
        val findAlternative = alternative != null
        for (e in emotionsForLvl[lvl]) {
            if (e == emotion) {
                return emotion
            }
            if (findAlternative && e == alternative) {
                find = e
            }
        }
        GLog.d("return alternative $find")
        return find
    }

    /**
     * An Idle request gives Sleep at night or Idle by day, flagged useForIdle. If that lookup
     * fails, it falls through to a plain lookup of Idle. At night this can return an unflagged
     * Idle, and by day it returns null.
     */
    private fun requestEmotion(
        emotionRequestData: EmotionRequestData,
        lvl: Int
    ): EmotionInfo? {
        if (emotionRequestData.emotion == Emotion.Idle) {
            val idleEmotion: Emotion? = if (DayPeriod.NIGHT.isNow()) {
                findEmotionForLvl(Emotion.Sleep, lvl)
            } else {
                findEmotionForLvl(Emotion.Idle, lvl)
            }
            if (idleEmotion != null) {
                return EmotionInfo(
                    idleEmotion,
                    null,
                    emotionRequestData.emotionType,
                    true
                )
            }
            GLog.e("emotion for IDLE $emotionRequestData not found!")
        }

        // Non-idle emotions use no alternative: the emotion must be in the level's list or the
        // result is null.
        val find = emotionRequestData.emotion?.let { findEmotionForLvl(it, lvl) }
        if (find == null) return null

        return EmotionInfo(
            find,
            null,
            emotionRequestData.emotionType
        )
    }

    /**
     * No message for a missing emotion or an idle result. Event-specific messages are tried first,
     * then messages chosen by emotion; Happy on CLICK and any emotion without a branch give null.
     */
    fun getMessageInfo(
        emotionInfo: EmotionInfo?,
        requestEvent: EmotionRequestData,
        currentLevel: Int
    ): MessageInfo? {
        val emotion = emotionInfo?.emotion ?: return null
        if (emotionInfo.useForIdle) return null
        // Because special messages win, an event that fell back to an alternative emotion still
        // gets its event text. For example, LVL_UP resolved to Happy still shows the level-up
        // message.
        val messageInfo = getSpecialMessages(requestEvent, emotion, currentLevel)
        if (messageInfo != null) return messageInfo
        return when (emotion) {
            Emotion.Happy -> getMessageForHappy(requestEvent)
            Emotion.Hungry -> getMessageForHungry(requestEvent)
            Emotion.Sleep -> getMessageForSleep(requestEvent)

            Emotion.Sad -> {
                return MessageInfo(
                    R.string.pet_sad_oh_no,
                    requestEvent.args
                )
            }
            Emotion.Angry -> {
                return MessageInfo(
                    R.string.pet_angry_level_regression,
                    requestEvent.args
                )
            }
            Emotion.Clap -> {
                return MessageInfo(
                    R.string.pet_clap_something_interesting,
                    requestEvent.args
                )
            }
            Emotion.Bored -> getMessageForBored(requestEvent)
            Emotion.Satisfied -> MessageInfo(
                R.string.pet_satisfied_well_done,
                requestEvent.args
            )
            Emotion.Worried -> {
                return MessageInfo(
                    R.string.pet_worried_items_will_locked,
                    requestEvent.args
                )
            }
            Emotion.Surprised -> {
                return MessageInfo(
                    R.string.pet_surprised_how_many_games,
                    requestEvent.args
                )
            }
            Emotion.Sick ->
                MessageInfo(
                    R.string.pet_sick,
                    requestEvent.args
                )
            Emotion.Disappointed ->
                MessageInfo(
                    R.string.pet_disappointed,
                    requestEvent.args
                )
            Emotion.Triumphant ->
                MessageInfo(
                    R.string.pet_triumph_level_up,
                    requestEvent.args
                )
            else -> null
        }
    }

    private fun getMessageForBored(requestEvent: EmotionRequestData): MessageInfo {
        return if (requestEvent.emotionType == LabEventType.NOT_NEW_GAME_PER_WEEK) {
            MessageInfo(R.string.pet_bored_maybe_install_new_game, requestEvent.args)
        } else {
            MessageInfo(R.string.pet_bored_maybe_play_to_game, requestEvent.args)
        }
    }

    private fun getMessageForSleep(requestEvent: EmotionRequestData): MessageInfo {
        // Picks one of two sleepy texts at random on each call.
        return if (Random.nextBoolean()) {
            MessageInfo(R.string.pet_sleepy_zzz, requestEvent.args)
        } else {
            MessageInfo(R.string.pet_sleepy_go_to_bed, requestEvent.args)
        }
    }

    private fun getMessageForHungry(requestEvent: EmotionRequestData): MessageInfo {
        // Uses the supper text while SUPPER is now, and the lunch text at any other time.
        return if (DayPeriod.SUPPER.isNow()) {
            MessageInfo(R.string.pet_hungry_supper, requestEvent.args)
        } else {
            MessageInfo(R.string.pet_hungry_lunch, requestEvent.args)
        }
    }

    private fun getMessageForHappy(requestEvent: EmotionRequestData): MessageInfo? {
        // Clicking a happy pet gives no message; other events pick one of two greetings at random.
        return if (requestEvent.emotionType == LabEventType.CLICK) {
            null
        } else {
            if (Random.nextBoolean()) {
                MessageInfo(
                    R.string.pet_happy_glad_to_see,
                    requestEvent.args
                )
            } else {
                MessageInfo(
                    R.string.pet_happy_wow_you_are_back,
                    requestEvent.args
                )
            }
        }
    }

    /**
     * The first matching event type returns, so each event type maps to one fixed message here,
     * whatever the emotion, except START_GL, which needs Triumphant. A null result lets
     * getMessageInfo choose by emotion.
     */
    private fun getSpecialMessages(
        requestEvent: EmotionRequestData,
        emotion: Emotion,
        currentLevel: Int
    ): MessageInfo? {
        if (requestEvent.emotionType == LabEventType.WELCOME) {
            val name = gameLabRepository.getUserName()
            return if (name.isNullOrEmpty()) {
                MessageInfo(R.string.nice_to_meet_you, requestEvent.args)
            } else {
                // The user name becomes the only format argument, replacing the request args.
                MessageInfo(R.string.nice_to_meet_you_name, arrayOf(name))
            }
        }

        if (requestEvent.emotionType == LabEventType.NEW_GAME_INSTALLED) {
            return MessageInfo(R.string.pet_clap_new_game, requestEvent.args)
        }

        if (requestEvent.emotionType == LabEventType.MANY_NEW_GAME_INSTALLED) {
            return MessageInfo(R.string.pet_surprised_how_many_games, requestEvent.args)
        }

        if (requestEvent.emotionType == LabEventType.PLAY_MORE_3_HOURS) {
            return MessageInfo(R.string.pet_worried_play_more_three_hours, requestEvent.args)
        }

        if (requestEvent.emotionType == LabEventType.LVL_UP) {
            // The current level number replaces the request args as the format argument.
            return MessageInfo(R.string.pet_triumph_level_up, arrayOf(currentLevel.toString()))
        }

        if (requestEvent.emotionType == LabEventType.NOT_PLAY_ONE_DAY) {
            return getMessageForBored(requestEvent)
        }

        if (requestEvent.emotionType == LabEventType.START_GL &&
            emotion == Emotion.Triumphant
        ) {
            // Built with no arguments, unlike the other messages here.
            return MessageInfo(R.string.pet_satisfied_well_done)
        }

        return null
    }
}
