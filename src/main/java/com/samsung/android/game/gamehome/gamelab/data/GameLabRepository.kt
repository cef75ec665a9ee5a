package com.samsung.android.game.gamehome.gamelab.data

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.settings.observer.SettingObserver

/**
 * Storage for pet, score, item and activity state. Many getters return a Pair whose neighbouring
 * save method takes a time and a count.
 */
interface GameLabRepository : SettingObserver{

    val petPosition : Array<PetPositionInfo>
    fun savePetPosition(positionToSave : PetPositionInfo)

    fun saveScoreInfo(scoreInfo: ScoreInfo)
    /**
     * Overload for callers that hold the type, time and value separately rather than a ScoreInfo.
     */
    fun saveScoreInfo(type: ScoreInfoType, time: Long, value: Long)
    fun getScoreInfoByType(type: ScoreInfoType): ScoreInfo
    fun getLevelByScore(score: Int): Int

    /**
     * This emits the stored string, not parsed items. ItemInfo.loadSelected turns such a string
     * into items.
     */
    val selectedItemsLiveData: LiveData<String>
    val selectedItems: List<PetItems>
    val itemCategories: List<ItemCategory>
    fun saveItemCategories(categories: List<ItemCategory>)
    fun saveSelectedItems(items: List<PetItems>)

    val selectedCategoryLiveData: LiveData<String>
    val selectedCategory: ItemCategory?
    fun saveSelectedCategory(category: ItemCategory)

    fun savePetEnableTime(time: Long)
    val petEnableTime: Long

    val petColorSchemeId : Int

    fun saveTimeShowLvlEmotion(time :Long)
    val timeShowLvlEmotion: Long

    fun saveTimeShowHungryEmotion(time :Long)
    val timeShowHungryEmotion: Long

    fun saveTimeShowSadEmotion(time: Long)
    val timeShowSadEmotion: Long

    fun savePetScore(score: Int)
    val petScore: Int
    val petScoreLiveData : LiveData<Int>
    /**
     * Returned as a Pair with a Long first and an Int second, like the other Pair getters.
     */
    val previousScoreUpdateInfo: Pair<Long, Int>

    fun saveMiniGameScore(score: Int)
    val miniGameScore: Int

    val userName: String
    fun saveName(name: String)

    fun savePetWelcomeEnabled(isEnabled: Boolean)
    val petWelcomeEnabled: Boolean

    fun saveTimeCheckedNewInstall(time: Long, count : Int)
    val timeCheckedNewInstall: Pair<Long, Int>

    // Growth info
    fun saveStartGrowthTime(time: Long)
    val startGrowthTime: Long
    val nextLevelScore: Int

    // Activity info
    val notNewGamePerWeek: Long
    fun saveNotNewGamePerWeek(time: Long)

    val notPlayingPerDayTime: Pair<Long, Int>
    fun saveNotPlayingPerDayTime(time: Long, count : Int)

    val overPlayingInfo: Pair<Long, Int>
    fun saveOverPlayingInfo(time: Long, count : Int)

    val floatingInfo : Pair<Long, Int>
    fun saveFloatingInfo(time: Long, count : Int)

    val gameItemGroups: List<PetModel.Items>

}
