/*
 * Stores the Game Lab pet's state in key/value preferences inherited from SettingProvider: the
 * score and the value it replaced, the name, chosen items and categories, emotion and reminder
 * timestamps, on-screen positions and a color scheme. It also exposes three keys as LiveData. Item
 * groups are rebuilt from the current score on each call. Below the top level there is one locked
 * group for the most-played genre. At the top level, each category holds four item slots and items
 * unlock one per item score. Genre choice comes from game play time, then from install counts,
 * then from name order.
 */
package com.samsung.android.game.gamehome.gamelab.data

import android.content.Context
import android.util.SparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.switchMap
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.samsung.android.game.gamehome.data.repository.game.GameItemRepository
import com.samsung.android.game.gamehome.gamelab.data.rules.GameLabRules
import com.samsung.android.game.gamehome.log.logger.GLog
import com.samsung.android.game.gamehome.settings.SettingProvider
import com.samsung.android.game.gamehome.utility.extension.distinctUntilChanged
import kotlin.random.Random
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GameLabRepositoryImpl(appContext: Context) : SettingProvider(appContext), KoinComponent,
    GameLabRepository {
    private val gameLabRules: GameLabRules by inject()
    private val preferenceProvider get() = preferenceStore
    private val gameItemRepository: GameItemRepository by inject()

    /**
     * Negative scores are stored as 0, and the equality check uses the clamped value, so saving -5
     * while the score is 0 is ignored. The current score and its timestamp are copied to the
     * previous keys before being overwritten, so getPreviousScoreUpdateInfo always sees the value
     * that the last real change replaced.
     */
    override fun savePetScore(score: Int) {
        val current = getPetScore()
        GLog.d("current $current, new $score")
        if (score.coerceAtLeast(0) == current) {
            GLog.w("trying to save the same score")
            return
        }
        preferenceProvider.putInt(KEY_PREVIOUS_PET_SCORE, current)
        val time = preferenceProvider.getLong(KEY_PET_SCORE_TIME)
        preferenceProvider.putLong(KEY_PREVIOUS_PET_SCORE_TIME, time) // previous
        if (score >= 0) {
            preferenceProvider.putInt(KEY_PET_SCORE, score)
        } else {
            preferenceProvider.putInt(KEY_PET_SCORE, 0)
        }
        preferenceProvider.putLong(KEY_PET_SCORE_TIME, System.currentTimeMillis())
    }

    override fun getPetScore(): Int {
        return preferenceProvider.getInt(KEY_PET_SCORE, 0)
    }

    /**
     * Returns the rules' minimum score for the level after the one derived from the stored score.
     */
    override fun getNextLevelScore(): Int {
        return gameLabRules.getMinScoreForLevel(getPetLevelInner() + 1)
    }

    override fun saveMiniGameScore(score: Int) {
        preferenceProvider.putInt(KEY_MINIGAME_SCORE, score)
    }

    override fun getMiniGameScore(): Int {
        return preferenceProvider.getInt(KEY_MINIGAME_SCORE, 0)
    }

    /**
     * Returns null when the name key was never written, so callers can tell an unset name from a
     * saved one.
     */
    override fun getUserName(): String? {
        return if (preferenceProvider.containKey(KEY_NAME)) {
            preferenceProvider.getString(KEY_NAME, "you")
        } else {
            null
        }
    }

    /**
     * Holds PetItems names joined by ':' as written by saveSelectedItems.
     */
    private fun getSelectedItemsIds(): String = getStringPref(KEY_ITEM_SELECTED, "")

    /**
     * Keeps only selections that are still unlocked in the groups built for the current score. A
     * saved item whose category is no longer shown, or that is locked again after a score drop, is
     * left out.
     */
    override fun getSelectedItems(): List<PetItems> {
        val selected = ItemInfo.loadSelected(getSelectedItemsIds())
        return filterSelectedItems(selected, getGameItemGroups())
    }

    /**
     * Each changedKey emission builds a new MediatorLiveData, which gets a value only when the
     * stored ids differ from latestValue. latestValue is captured once per returned LiveData, so a
     * change to an unrelated key yields a source that never emits.
     */
    override fun getSelectedItemsLiveData(): LiveData<String> {
        registerKeyObserver(KEY_ITEM_SELECTED) { _, _ -> getSelectedItemsIds() }
        keyObservers.keyTypes[KEY_ITEM_SELECTED] = String::class
        var latestValue: String? = null
        // emits the stored value whenever the settings map changes
        return keyObservers.changedKey.switchMap {
            val data = MediatorLiveData<String>()
            val value = keyObservers.getValue(KEY_ITEM_SELECTED) as String?
            if (latestValue != value) {
                data.value = value
                latestValue = value
            }
            data.distinctUntilChanged()
        }
    }

    override fun saveSelectedItems(items: List<PetItems>) {
        // For example, [A, B] is stored as "A:B" and an empty list as an empty string.
        setPref(KEY_ITEM_SELECTED, items.map { it.name }.joinToString(":"))
    }

    override fun saveName(name: String) {
        preferenceProvider.putString(KEY_NAME, name)
    }

    override fun savePetWelcomeEnabled(isEnabled: Boolean) {
        preferenceProvider.putBoolean(KEY_WELCOME_ENABLED, isEnabled)
    }

    override fun getPetWelcomeEnabled(): Boolean {
        return preferenceProvider.getBoolean(KEY_WELCOME_ENABLED, true)
    }

    override fun getLevelByScore(score: Int): Int {
        return gameLabRules.getPetLevel(score)
    }

    private fun getPetLevelInner(): Int {
        return getLevelByScore(getPetScore())
    }

    /**
     * Follows the same switchMap pattern as the selected-items LiveData, reading the stored score
     * as Int and emitting only when it differs from the last value emitted.
     */
    override fun getPetScoreLiveData(): LiveData<Int> {
        registerKeyObserver(KEY_PET_SCORE) { _, _ -> getPetScore() }
        keyObservers.keyTypes[KEY_PET_SCORE] = Int::class
        var latestValue: Int? = null
        return keyObservers.changedKey.switchMap {
            val data = MediatorLiveData<Int>()
            val value = keyObservers.getValue(KEY_PET_SCORE) as Int?
            if (latestValue != value) {
                data.value = value
                latestValue = value
            }
            data.distinctUntilChanged()
        }
    }

    /**
     * Each key is a prefix with the type's string form appended and no separator, so every
     * ScoreInfoType gets its own time and value pair.
     */
    override fun saveScoreInfo(type: ScoreInfoType, time: Long, value: Long) {
        val keyTime = "$KEY_SCORE_TIME_PREFIX$type"
        preferenceProvider.putLong(keyTime, time)
        val keyValue = "$KEY_SCORE_VALUE_PREFIX$type"
        preferenceProvider.putLong(keyValue, value)
    }

    override fun saveScoreInfo(scoreInfo: ScoreInfo) =
        saveScoreInfo(scoreInfo.type, scoreInfo.time, scoreInfo.value)

    /**
     * Missing keys read as 0, so a type that was never saved comes back with time 0 and value 0.
     */
    override fun getScoreInfoByType(type: ScoreInfoType): ScoreInfo {
        val keyTime = "$KEY_SCORE_TIME_PREFIX$type"
        val time = preferenceProvider.getLong(keyTime, 0)
        val keyValue = "$KEY_SCORE_VALUE_PREFIX$type"
        val value = preferenceProvider.getLong(keyValue, 0)
        return ScoreInfo(time, value, type)
    }

    /**
     * Returns the timestamp and score that savePetScore moved aside on its last accepted change.
     */
    override fun getPreviousScoreUpdateInfo(): Pair<Long, Int> {
        return Pair(
            preferenceProvider.getLong(KEY_PREVIOUS_PET_SCORE_TIME),
            preferenceProvider.getInt(KEY_PREVIOUS_PET_SCORE)
        )
    }

    override fun getStartGrowthTime(): Long {
        return preferenceProvider.getLong(KEY_PET_START_GROWTH_TIME)
    }

    override fun saveStartGrowthTime(time: Long) {
        preferenceProvider.putLong(KEY_PET_START_GROWTH_TIME, time)
    }

    override fun saveTimeShowHungryEmotion(time: Long) {
        preferenceProvider.putLong(KEY_EMOTION_HUNGRY_TIME, time)
    }

    override fun getTimeShowHungryEmotion(): Long {
        return preferenceProvider.getLong(KEY_EMOTION_HUNGRY_TIME)
    }

    override fun saveTimeShowSadEmotion(time: Long) {
        preferenceProvider.putLong(KEY_EMOTION_SAD_TIME, time)
    }

    override fun getTimeShowSadEmotion(): Long {
        return preferenceProvider.getLong(KEY_EMOTION_SAD_TIME)
    }

    /**
     * -1 marks the scheme as unset. On first use a value from 0 to 7 is picked at random and
     * persisted, so later calls return the same scheme.
     */
    override fun getPetColorSchemeId(): Int {
        var scheme = preferenceProvider.getInt(KEY_PET_COLOR_SCHEME, -1)
        if (scheme == -1) {
            scheme = Random.nextInt(8)
            preferenceProvider.putInt(KEY_PET_COLOR_SCHEME, scheme)
        }
        return scheme
    }

    /**
     * The time and the count are written together. The over-playing, not-playing and floating
     * pairs below follow the same pattern.
     */
    override fun saveTimeCheckedNewInstall(time: Long, count: Int) {
        preferenceProvider.putLong(KEY_LAST_CHECKED_NEW_INSTALL, time)
        preferenceProvider.putInt(KEY_LAST_CHECKED_NEW_INSTALL_COUNT, count)
    }

    override fun getTimeCheckedNewInstall(): Pair<Long, Int> {
        return Pair(
            preferenceProvider.getLong(KEY_LAST_CHECKED_NEW_INSTALL),
            preferenceProvider.getInt(KEY_LAST_CHECKED_NEW_INSTALL_COUNT)
        )
    }

    override fun getOverPlayingInfo(): Pair<Long, Int> {
        return Pair(
            preferenceProvider.getLong(KEY_LAST_OVER_PLAYING_CHECK),
            preferenceProvider.getInt(KEY_LAST_OVER_PLAYING_COUNT)
        )
    }

    override fun saveOverPlayingInfo(time: Long, count: Int) {
        preferenceProvider.putLong(KEY_LAST_OVER_PLAYING_CHECK, time)
        preferenceProvider.putInt(KEY_LAST_OVER_PLAYING_COUNT, count)
    }

    override fun getNotNewGamePerWeek(): Long {
        return preferenceProvider.getLong(KEY_LAST_NOT_NEW_GAME)
    }

    override fun saveNotNewGamePerWeek(time: Long) {
        preferenceProvider.putLong(KEY_LAST_NOT_NEW_GAME, time)
    }

    override fun getNotPlayingPerDayTime(): Pair<Long, Int> {
        return Pair(
            preferenceProvider.getLong(KEY_LAST_NOT_PLAY_PER_DAY),
            preferenceProvider.getInt(KEY_LAST_NOT_PLAY_PER_DAY_COUNT)
        )
    }

    override fun saveNotPlayingPerDayTime(time: Long, count: Int) {
        preferenceProvider.putLong(KEY_LAST_NOT_PLAY_PER_DAY, time)
        preferenceProvider.putInt(KEY_LAST_NOT_PLAY_PER_DAY_COUNT, count)
    }

    /**
     * Positions are stored as a JSON array. When Gson returns null, as it does for a missing
     * value, an empty array is returned instead.
     */
    override fun getPetPosition(): Array<PetPositionInfo> {
        val string = preferenceProvider.getString(KEY_PET_POSITION_INFO)
        val type = object : TypeToken<Array<PetPositionInfo>>() {}.type
        return GsonBuilder().create().fromJson(string, type) ?: arrayOf()
    }

    /**
     * The SparseArray is keyed by orientation, so a new entry replaces any saved one with the same
     * orientation. Saving orientation 1 over [0, 1] leaves two entries. Iterating by index writes
     * them back in ascending key order.
     */
    override fun savePetPosition(positionToSave: PetPositionInfo) {
        // keep one position per orientation
        val sparceArray = SparseArray<PetPositionInfo>()

        getPetPosition().forEach {
            sparceArray.put(it.orientation, it)
        }

        sparceArray.put(positionToSave.orientation, positionToSave)
        val list = mutableListOf<PetPositionInfo>()
        for (i in 0 until sparceArray.size()) {
            sparceArray[sparceArray.keyAt(i)]?.let {
                list.add(it)
            }
        }
        val s = Gson().toJson(list.toTypedArray())
        preferenceProvider.putString(KEY_PET_POSITION_INFO, s)
    }

    /**
     * Splitting an empty string gives [""], which is filtered out, so nothing stored means an
     * empty list. Any non-empty part must match an ItemCategory name, or valueOf throws.
     */
    override fun getItemCategories(): List<ItemCategory> =
        preferenceProvider.getString(KEY_ITEMS_CATEGORY).split(":").mapNotNull {
            if (it.isNotEmpty()) {
                ItemCategory.valueOf(it)
            } else {
                null
            }
        }

    override fun saveItemCategories(categories: List<ItemCategory>) {
        preferenceProvider.putString(
            KEY_ITEMS_CATEGORY,
            categories.map { it.name }.joinToString(":")
        )
    }

    override fun saveFloatingInfo(time: Long, count: Int) {
        preferenceProvider.putLong(KEY_LAST_OPEN_LIBRARY_TIME, time)
        preferenceProvider.putInt(KEY_LAST_OPEN_FLOATING_COUNT, count)
    }

    override fun getFloatingInfo(): Pair<Long, Int> {
        return Pair(
            preferenceProvider.getLong(KEY_LAST_OPEN_LIBRARY_TIME),
            preferenceProvider.getInt(KEY_LAST_OPEN_FLOATING_COUNT)
        )
    }

    override fun getPetEnableTime(): Long {
        return preferenceProvider.getLong(KEY_PET_ENABLE_TIME)
    }

    override fun savePetEnableTime(time: Long) {
        preferenceProvider.putLong(KEY_PET_ENABLE_TIME, time)
    }

    override fun saveTimeShowLvlEmotion(time: Long) {
        preferenceProvider.putLong(KEY_EMOTION_LVL_TIME, time)
    }

    override fun getTimeShowLvlEmotion(): Long {
        return preferenceProvider.getLong(KEY_EMOTION_LVL_TIME)
    }

    override fun saveSelectedCategory(category: ItemCategory) {
        setPref(KEY_SELECTED_ITEM_CATEGORY, category.name)
    }

    /**
     * When nothing is stored, the first saved category is persisted and returned, so a read can
     * write. When no categories are saved, OTHER is returned without being stored.
     */
    override fun getSelectedCategory(): ItemCategory {
        val strPref = getStringPref(KEY_SELECTED_ITEM_CATEGORY, "")

        return if (strPref.isEmpty()) {
            val itemCategories = getItemCategories()
            if (itemCategories.isNotEmpty()) {
                saveSelectedCategory(itemCategories[0])
                itemCategories[0]
            } else {
                ItemCategory.OTHER
            }
        } else {
            ItemCategory.valueOf(strPref)
        }
    }

    override fun getSelectedCategoryLiveData(): LiveData<String> {
        // The observer goes through getSelectedCategory, so computing the value may persist the
        // default category.
        registerKeyObserver(KEY_SELECTED_ITEM_CATEGORY) { _, _ -> getSelectedCategory().name }
        keyObservers.keyTypes[KEY_SELECTED_ITEM_CATEGORY] = String::class
        var latestValue: String? = null
        return keyObservers.changedKey.switchMap {
            val data = MediatorLiveData<String>()
            val value = keyObservers.getValue(KEY_SELECTED_ITEM_CATEGORY) as String?
            if (latestValue != value) {
                data.value = value
                latestValue = value
            }
            data.distinctUntilChanged()
        }
    }

    /**
     * The result follows group and item order, not the order in which items were selected.
     */
    private fun filterSelectedItems(
        selected: List<PetItems>,
        items: List<PetModel.Items>
    ): List<PetItems> {
        val result = mutableListOf<PetItems>()
        items.forEach { item ->
            item.items.forEach { info ->
                if (!info.isLock && selected.contains(info.petItem)) {
                    result.add(info.petItem)
                }
            }
        }
        return result
    }

    override fun getGameItemGroups(): List<PetModel.Items> {
        val score = getPetScore()
        val level = getLevelByScore(score)
        val result = mutableListOf<PetModel.Items>()
        // Only at the maximum level are categories opened and items unlocked by score. Below it,
        // the single group in the else branch is used.
        if (level == gameLabRules.maxPetLevel) {
            val categories = getItemCategories().toMutableList()
            // This counts the items unlocked across all categories, one for firstItemScore and one
            // more per itemScore after it. With firstItemScore 100 and itemScore 10, a score of
            // 175 gives 75/10+1 = 8.
            val maxInd = (score - gameLabRules.firstItemScore) / gameLabRules.itemScore + 1
            // category and limit
            while (categories.size > (1 + maxInd / 4)) {
                categories.removeAt(categories.size - 1)
            }
            // Missing categories are filled with the most-played genre not yet opened. The break
            // stops the loop when the lookup can only return a category already present, which
            // would otherwise loop forever.
            while (categories.size < (1 + maxInd / 4)) {
                val ca = getMostPlayedGenre(categories)
                if (categories.contains(ca)) break
                categories.add(ca)
            }
            // Persisting the list keeps the category order, and so each category's index, stable
            // between calls.
            saveItemCategories(categories)
            categories.forEachIndexed { ind, category ->
                val items = getAllPetItems(category)
                // Before the first item threshold, every item stays locked and the first is marked
                // next. Progress runs from the level's minimum score to firstItemScore.
                if (score < gameLabRules.firstItemScore) {
                    if (items.isNotEmpty()) {
                        items[0].isNext = true
                    }
                    result.add(PetModel.Items(items, 0, category).apply {
                        this.prevLevelScore = gameLabRules.getMinScoreForLevel(level)
                        this.nextLevelScore = gameLabRules.firstItemScore
                    })
                } else {
                    // Category ind covers slots ind*4 onward, so with maxInd 8 index 1 gets 4
                    // items and index 2 gets 0, each capped at the category's size.
                    var itemCount = maxInd - ind * 4
                    if (itemCount > items.size) {
                        itemCount = items.size
                    }
                    for (i in 0 until itemCount) {
                        items[i].isLock = false
                    }
                    // Marks the first locked item as the next unlock, if there is one.
                    if (itemCount < items.size) {
                        items[itemCount].isNext = true
                    }
                    result.add(PetModel.Items(items, itemCount, category).apply {
                        // With firstItemScore 100, itemScore 10, ind 1 and 2 of 5 items unlocked,
                        // next is 100+10*(4+2) = 160 and prev is 100+10*(4+1) = 150. When every
                        // item is unlocked, next equals prev.
                        this.nextLevelScore = gameLabRules.firstItemScore +
                                gameLabRules.itemScore * (ind * 4 + if (itemCount < items.size) itemCount else itemCount - 1)
                        this.prevLevelScore = gameLabRules.firstItemScore +
                                gameLabRules.itemScore * (ind * 4 + itemCount - 1)
                    })
                }
            }
        } else {
            // Below the top level, nothing is persisted. One locked group for the most-played
            // genre spans the current level's score range.
            val ca = getMostPlayedGenre(mutableListOf())
            val items = getAllPetItems(ca)
            result.add(PetModel.Items(items, 0, ca).apply {
                this.prevLevelScore = gameLabRules.getMinScoreForLevel(level)
                this.nextLevelScore = gameLabRules.getMinScoreForLevel(level + 1)
            })
        }
        return result
    }

    /**
     * New ItemInfo objects are built on each call, all locked and sorted by priority, so setting
     * isLock or isNext on them changes nothing stored.
     */
    private fun getAllPetItems(category: ItemCategory): List<ItemInfo> {
        val toList = mutableListOf<ItemInfo>()
        PetItems.values().forEach {
            if (it.category == category) {
                toList.add(ItemInfo(it, true))
            }
        }
        return toList.sortedBy { i -> i.petItem.priority }
    }

    /**
     * Excludes isFrvr games and categories already opened. It first sums positive totalPlayTime
     * per category and returns the largest. If no play time is found, it counts games per
     * category. If no games are found, it returns the first remaining category by name other than
     * SPECIAL, or OTHER when none remain.
     */
    private fun getMostPlayedGenre(openedCategories: List<ItemCategory>): ItemCategory {
        val list = gameItemRepository.getDetailItemList().filter { !it.isFrvr() }
        if (list.isNotEmpty()) {
            val genreCategoryMap = hashMapOf<ItemCategory, Long>()
            list.forEach {
                // A game with no genre is mapped through the rules as an empty genre.
                val genre = it.genre ?: ""
                val itemCategory = gameLabRules.getItemCategoryByGenre(genre)
                if (!openedCategories.contains(itemCategory)) {
                    val play = gameItemRepository.getItemByPackageName(it.packageName)
                        ?.let { item -> if (item.totalPlayTime > 0) item.totalPlayTime else null }
                    if (play != null) {
                        genreCategoryMap[itemCategory] =
                            (genreCategoryMap[itemCategory] ?: 0L) + play
                    }
                }
            }
            // An empty map yields null here, so the code falls through to the install-count pass.
            genreCategoryMap.maxBy { e -> e.value }?.key?.let {
                return it
            }

            genreCategoryMap.clear()
            // use install count
            list.forEach {
                val genre = it.genre ?: ""
                val itemCategory = gameLabRules.getItemCategoryByGenre(genre)
                if (!openedCategories.contains(itemCategory)) {
                    genreCategoryMap[itemCategory] = (genreCategoryMap[itemCategory] ?: 0L) + 1
                }
            }
            genreCategoryMap.maxBy { e -> e.value }?.key?.let {
                return it
            }
        }

        // otherwise take the first remaining category by name
        return ItemCategory.values()
            .filter { !openedCategories.contains(it) && it != ItemCategory.SPECIAL }
            .minBy { it.name }
            ?: ItemCategory.OTHER
    }

    /**
     * These strings are the stored preference names, so renaming one leaves values saved under the
     * old name unread.
     */
    companion object {
        private const val KEY_PET_SCORE = "gamelab.pet.score"
        private const val KEY_PET_SCORE_TIME = "gamelab.pet.score.time"
        private const val KEY_PREVIOUS_PET_SCORE = "gamelab.pet.prev.score"
        private const val KEY_PREVIOUS_PET_SCORE_TIME = "gamelab.pet.prev.score.time"
        private const val KEY_MINIGAME_SCORE = "gamelab.pet.minigame.score"
        private const val KEY_NAME = "gamelab.pet.username"
        private const val KEY_ITEM_SELECTED = "gamelab.pet.item.selected"
        private const val KEY_WELCOME_ENABLED = "gamelab.pet.welcome.enabled"
        private const val KEY_SCORE_TIME_PREFIX = "gamelab.score.time.type"
        private const val KEY_SCORE_VALUE_PREFIX = "gamelab.score.value.type"
        private const val KEY_PET_START_GROWTH_TIME = "gamelab.pet.start.growth.time"
        private const val KEY_EMOTION_HUNGRY_TIME = "gamelab.pet.emotion.hungry.time"
        private const val KEY_EMOTION_SAD_TIME = "gamelab.pet.emotion.sad.time"
        private const val KEY_EMOTION_LVL_TIME = "gamelab.pet.emotion.lvl.time"
        private const val KEY_PET_COLOR_SCHEME = "gamelab.pet.color.scheme"
        private const val KEY_LAST_CHECKED_NEW_INSTALL = "gamelab.last.checked.new.install"
        private const val KEY_LAST_CHECKED_NEW_INSTALL_COUNT = "gamelab.last.checked.new.install.count"
        private const val KEY_LAST_OVER_PLAYING_CHECK = "gamelab.user.activity.overplaying.time"
        private const val KEY_LAST_OVER_PLAYING_COUNT = "gamelab.user.activity.overplaying.count"
        private const val KEY_LAST_NOT_NEW_GAME = "gamelab.user.activity.notnewgame.time"
        private const val KEY_LAST_NOT_PLAY_PER_DAY = "gamelab.user.activity.notplayperday.time"
        private const val KEY_LAST_NOT_PLAY_PER_DAY_COUNT = "gamelab.user.activity.notplayperday.count"
        private const val KEY_PET_POSITION_INFO = "gamelab.pet.position.info"
        private const val KEY_ITEMS_CATEGORY = "gamelab.pet.items.category"
        private const val KEY_SELECTED_ITEM_CATEGORY = "gamelab.pet.items.selected.category"
        private const val KEY_LAST_OPEN_LIBRARY_TIME = "gamelab.open.library.time"
        private const val KEY_LAST_OPEN_FLOATING_COUNT = "gamelab.floating.show.counter"
        private const val KEY_PET_ENABLE_TIME = "gamelab.pet.enable.time"
    }
}
