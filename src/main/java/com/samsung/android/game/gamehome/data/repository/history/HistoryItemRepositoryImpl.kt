/*
 * Implements the history repository by passing each call unchanged to one of two local data
 * sources: day-item calls go to dayLocalDataSource and month-item calls go to
 * monthItemLocalDataSource. Apart from these two references the class holds no state of its own.
 * It does no caching, filtering or conversion, and it returns whatever the data source returns,
 * including null. Several methods are renamed on the way down, so tracing a call means following
 * the mapping rather than matching names.
 */
package com.samsung.android.game.gamehome.data.repository.history

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem
import com.samsung.android.game.gamehome.data.db.entity.HistoryMonthItem
import com.samsung.android.game.gamehome.data.repository.history.local.HistoryDayItemLocalDataSource
import com.samsung.android.game.gamehome.data.repository.history.local.HistoryMonthItemLocalDataSource

/**
 * Both sources are injected and nothing here keeps them consistent with each other; for example,
 * deleteDayItemByPackageName removes only day items and leaves that package's month items in
 * place.
 */
class HistoryItemRepositoryImpl(
    private val dayLocalDataSource: HistoryDayItemLocalDataSource,
    private val monthItemLocalDataSource : HistoryMonthItemLocalDataSource
) : HistoryItemRepository{

    override fun getDayItemListAsLiveData(): LiveData<List<HistoryDayItem>> {
        return dayLocalDataSource.getListAsLiveData()
    }

    override fun getDayItemList(): List<HistoryDayItem> {
        return dayLocalDataSource.getList()
    }

    override fun getMonthItemListAsLiveData(): LiveData<List<HistoryMonthItem>> {
        return monthItemLocalDataSource.getListAsLiveData()
    }

    override fun getMonthItemList(): List<HistoryMonthItem> {
        return monthItemLocalDataSource.getList()
    }

    override fun insertDayItemList(dayItemList: List<HistoryDayItem>) {
        dayLocalDataSource.insert(dayItemList)
    }

    override fun insertMonthItemList(monthItemList: List<HistoryMonthItem>) {
        monthItemLocalDataSource.insert(monthItemList)
    }

    /**
     * The single-item update is forwarded to the data source's update, which then hands it to the
     * same DAO method used for batch updates.
     */
    override fun update(item: HistoryDayItem) {
        dayLocalDataSource.update(item)
    }

    override fun deleteDayItemByPackageName(packageName : String) {
        dayLocalDataSource.deleteByPackageName(packageName)
    }

    override fun delete(historyDayItem : HistoryDayItem) {
        dayLocalDataSource.delete(historyDayItem)
    }

    override fun deleteDayItemList(historyDayItemList: List<HistoryDayItem>) {
        dayLocalDataSource.deleteList(historyDayItemList)
    }

    /**
     * The Array is passed through as is; spreading it into the DAO's varargs happens one layer
     * down.
     */
    override fun updateDayItems(historyItems: Array<HistoryDayItem>) {
        dayLocalDataSource.updateHistoryDayItems(historyItems)
    }

    /**
     * A null list from the data source reaches the caller directly, so callers must handle both
     * null and an empty list.
     */
    override fun getDayItemListByTime(startTime : Long, endTime : Long): List<HistoryDayItem>? {
        return dayLocalDataSource.getItemListByTime(startTime, endTime)
    }

    override fun getDayItemListByPackageName(packageName: String): List<HistoryDayItem> {
        return dayLocalDataSource.getItemListByPackageName(packageName)
    }

    override fun getDayItemListByPackageNameAsLiveData(packageName: String): LiveData<List<HistoryDayItem>> {
        return dayLocalDataSource.getItemListByPackageNameAsLiveData(packageName)
    }

    override fun deleteDayItemByDeadLineDate(deadLine : Long) {
        dayLocalDataSource.deleteByDeadLineDate(deadLine)
    }

    override fun deleteMonthItemByPackageName(packageName: String) {
        monthItemLocalDataSource.deleteByPackageName(packageName)
    }

    override fun delete(historyMonthItem: HistoryMonthItem) {
        monthItemLocalDataSource.delete(historyMonthItem)
    }

    override fun deleteMonthItemList(historyMonthItemList: List<HistoryMonthItem>) {
        monthItemLocalDataSource.deleteList(historyMonthItemList)
    }

    override fun getMonthItemByPackageNameWithDate(packageName: String, date : String): HistoryMonthItem? {
        return monthItemLocalDataSource.getHistoryItemByPackageNameWithDate(packageName, date)
    }

    /**
     * This maps to getItemsByPackageGreaterThanBeginTime on the data source, which in turn calls
     * getItemsByPackageNameGreaterThanBeginTime on the DAO.
     */
    override fun getDayItemListByPackageNameGreaterThanBeginTime(packageName: String, beginTime: Long): List<HistoryDayItem>? {
        return dayLocalDataSource.getItemsByPackageGreaterThanBeginTime(packageName, beginTime)
    }

    override fun getDayItemListGreaterThanBeginTime(beginTime: Long): List<HistoryDayItem>? {
        return dayLocalDataSource.getItemsGreaterThanBeginTime(beginTime)
    }

    override fun getMonthItemListByPackageName(packageName: String): List<HistoryMonthItem> {
        return monthItemLocalDataSource.getListByPackageName(packageName)
    }

    override fun getMonthItemListByMonthDate(date: String): List<HistoryMonthItem> {
        return monthItemLocalDataSource.getListByMonthDate(date)
    }
}
