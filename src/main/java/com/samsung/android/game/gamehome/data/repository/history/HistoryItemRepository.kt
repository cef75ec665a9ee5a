/*
 * Declares the storage contract for play history kept at two granularities, per-day items and
 * per-month items, each readable as a plain List or as LiveData and changed through insert, update
 * and delete calls. Day items are filtered by Long time bounds and month items by a String date,
 * so callers must use the method that matches the granularity they hold.
 */
package com.samsung.android.game.gamehome.data.repository.history

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem

interface HistoryItemRepository {

    fun getDayItemListAsLiveData(): LiveData<List<HistoryDayItem>>
    fun getDayItemList(): List<HistoryDayItem>

    fun getMonthItemListAsLiveData(): LiveData<List<HistoryMonthItem>>
    fun getMonthItemList(): List<HistoryMonthItem>

    fun update(item: HistoryDayItem)

    fun insertDayItemList(dayItemList: List<HistoryDayItem>)
    fun insertMonthItemList(monthItemList: List<HistoryMonthItem>)

    fun deleteMonthItemByPackageName(packageName : String)
    fun deleteDayItemByPackageName(packageName : String)

    /**
     * Both overloads are named delete, and Kotlin picks one by the argument's static type, day
     * item or month item.
     */
    fun delete(historyDayItem: HistoryDayItem)
    fun delete(historyMonthItem: HistoryMonthItem)

    /**
     * The return is nullable, so callers must handle the case where no month item matches both the
     * package name and the date.
     */
    fun getMonthItemByPackageNameWithDate(packageName : String, date : String): HistoryMonthItem?

    fun getDayItemListByTime(startTime : Long, endTime : Long) : List<HistoryDayItem>?
    fun getDayItemListGreaterThanBeginTime(beginTime : Long) : List<HistoryDayItem>?
    fun getDayItemListByPackageNameGreaterThanBeginTime(packageName : String, beginTime : Long) : List<HistoryDayItem>?

    fun deleteDayItemList(historyDayItemList : List<HistoryDayItem>)
    fun deleteMonthItemList(historyMonthItemList : List<HistoryMonthItem>)
    /**
     * This takes an Array, unlike the List-based insert and delete methods, so a caller holding a
     * List must convert it first.
     */
    fun updateDayItems(historyItems : Array<HistoryDayItem>)

    fun getDayItemListByPackageName(packageName : String) : List<HistoryDayItem>
    fun getMonthItemListByMonthDate(date : String) : List<HistoryMonthItem>
    fun getMonthItemListByPackageName(packageName : String) : List<HistoryMonthItem>
    fun getDayItemListByPackageNameAsLiveData(packageName : String) : LiveData<List<HistoryDayItem>>
    fun deleteDayItemByDeadLineDate(deadLine : Long)
}
