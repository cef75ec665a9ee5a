/*
 * Declares the storage contract for the pet feature: position, scores and levels, selected items
 * and categories, emotion timestamps, name and welcome flag, and growth and activity tracking. It
 * also extends SettingObserver, so any implementation receives setting changes as well. Timed
 * counters come back as Pair<Long, Int> in the same time-then-count order that their save methods
 * take.
 */
package com.samsung.android.game.gamehome.gamelab.data

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.settings.observer.SettingObserver

interface GameLabRepository : SettingObserver{

    fun getPetPosition(): Array<PetPositionInfo>
    fun savePetPosition(positionToSave : PetPositionInfo)

    fun saveScoreInfo(scoreInfo: ScoreInfo)
    fun saveScoreInfo(type: ScoreInfoType, time: Long, value: Long)
    fun getScoreInfoByType(type: ScoreInfoType): ScoreInfo
    fun getLevelByScore(score: Int): Int

    /**
     * The LiveData getters expose the stored String form, while getSelectedItems and
     * getSelectedCategory return parsed values.
     */
    fun getSelectedItemsLiveData(): LiveData<String>
    fun getSelectedItems(): List<PetItems>
    fun getItemCategories(): List<ItemCategory>
    fun saveItemCategories(categories: List<ItemCategory>)
    fun saveSelectedItems(items: List<PetItems>)

    fun getSelectedCategoryLiveData(): LiveData<String>
    fun getSelectedCategory(): ItemCategory
    fun saveSelectedCategory(category: ItemCategory)

    fun savePetEnableTime(time: Long)
    fun getPetEnableTime(): Long

    fun getPetColorSchemeId(): Int

    fun saveTimeShowLvlEmotion(time :Long)
    fun getTimeShowLvlEmotion(): Long

    fun saveTimeShowHungryEmotion(time :Long)
    fun getTimeShowHungryEmotion(): Long

    fun saveTimeShowSadEmotion(time: Long)
    fun getTimeShowSadEmotion(): Long

    fun savePetScore(score: Int)
    fun getPetScore(): Int
    fun getPetScoreLiveData(): LiveData<Int>
    fun getPreviousScoreUpdateInfo(): Pair<Long, Int>

    fun saveMiniGameScore(score: Int)
    fun getMiniGameScore(): Int

    fun getUserName(): String?
    fun saveName(name: String)

    fun savePetWelcomeEnabled(isEnabled: Boolean)
    fun getPetWelcomeEnabled(): Boolean

    fun saveTimeCheckedNewInstall(time: Long, count : Int)
    fun getTimeCheckedNewInstall(): Pair<Long, Int>

    // Growth info
    fun saveStartGrowthTime(time: Long)
    fun getStartGrowthTime(): Long
    fun getNextLevelScore(): Int

    // Activity info
    fun getNotNewGamePerWeek(): Long
    fun saveNotNewGamePerWeek(time: Long)

    fun getNotPlayingPerDayTime(): Pair<Long, Int>
    fun saveNotPlayingPerDayTime(time: Long, count : Int)

    fun getOverPlayingInfo(): Pair<Long, Int>
    fun saveOverPlayingInfo(time: Long, count : Int)

    fun getFloatingInfo(): Pair<Long, Int>
    fun saveFloatingInfo(time: Long, count : Int)

    fun getGameItemGroups(): List<PetModel.Items>

}
