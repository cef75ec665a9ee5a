/*
 * Declares the day-item operations that the repository forwards to, mirroring the repository's
 * day-item methods under shorter names. Reads return either a List or LiveData, and the
 * time-filtered queries return nullable lists. Batch updates and insertAll take arrays, while
 * insert and deleteList take lists.
 */
package com.samsung.android.game.gamehome.data.repository.history.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem

interface HistoryDayItemLocalDataSource {
    fun getListAsLiveData(): LiveData<List<HistoryDayItem>>
    fun getList() : List<HistoryDayItem>
    fun insert(itemList : List<HistoryDayItem>)
    fun update(item: HistoryDayItem)
    fun deleteByPackageName(packageName: String)
    fun delete(historyDayItem: HistoryDayItem)
    fun deleteList(historyDayItemList: List<HistoryDayItem>)
    fun updateHistoryDayItems(historyItems : Array<HistoryDayItem>)
    fun getItemListByTime(startTime : Long, endTime : Long) : List<HistoryDayItem>?
    fun getItemListByPackageName(packageName: String) : List<HistoryDayItem>
    fun getItemListByPackageNameAsLiveData(packageName: String) : LiveData<List<HistoryDayItem>>
    /**
     * The way deadLine is compared with stored items is left to the implementation.
     */
    fun deleteByDeadLineDate(deadLine : Long)
    fun getItemsByPackageGreaterThanBeginTime(packageName: String, beginTime: Long): List<HistoryDayItem>?
    fun getItemsGreaterThanBeginTime(beginTime : Long) : List<HistoryDayItem>?
    fun insertAll(historyItems: Array<HistoryDayItem>)
}
