/*
 * Backs the day-item data source with the DAO that AppDatabase provides. The DAO is fetched once
 * at construction, and every method delegates to it. No transformation, threading or error
 * handling happens here, so exceptions and null results from the DAO reach the caller unchanged.
 */
package com.samsung.android.game.gamehome.data.repository.history.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.dao.HistoryDayItemDao
import com.samsung.android.game.gamehome.data.db.entity.HistoryDayItem

class HistoryDayItemLocalDataSourceImpl(
    db : AppDatabase
) : HistoryDayItemLocalDataSource{

    /**
     * db is a constructor parameter and not a property, so this DAO is the only database reference
     * the instance keeps.
     */
    private val historyItemDao: HistoryDayItemDao = db.historyDayItemDao()

    override fun getListAsLiveData(): LiveData<List<HistoryDayItem>> {
        return historyItemDao.getListAsLiveData()
    }

    override fun getList(): List<HistoryDayItem> {
        return historyItemDao.getList()
    }

    override fun insert(itemList: List<HistoryDayItem>) {
        historyItemDao.insert(itemList)
    }

    override fun update(item: HistoryDayItem) {
        // A single item goes through the DAO's vararg update as a one-element call, sharing its
        // path with updateHistoryDayItems below.
        historyItemDao.updateHistoryDayItems(item)
    }

    override fun deleteByPackageName(packageName: String) {
        historyItemDao.deleteByPackageName(packageName)
    }

    override fun delete(historyDayItem: HistoryDayItem) {
        historyItemDao.delete(historyDayItem)
    }

    override fun deleteList(historyDayItemList: List<HistoryDayItem>) {
        historyItemDao.deleteList(historyDayItemList)
    }

    override fun updateHistoryDayItems(historyItems: Array<HistoryDayItem>) {
        // The spread operator turns the Array into the DAO's vararg arguments; without it,
        // historyItems would not compile against a HistoryDayItem vararg.
        historyItemDao.updateHistoryDayItems(*historyItems)
    }

    override fun getItemListByTime(startTime : Long, endTime : Long): List<HistoryDayItem>? {
        return historyItemDao.getItemListByTime(startTime, endTime)
    }

    override fun getItemsByPackageGreaterThanBeginTime(packageName : String, beginTime: Long): List<HistoryDayItem>? {
        // The DAO method is named with PackageName rather than Package, so searches by name must
        // account for the difference.
        return historyItemDao.getItemsByPackageNameGreaterThanBeginTime(packageName, beginTime)
    }

    override fun getItemsGreaterThanBeginTime(beginTime: Long): List<HistoryDayItem>? {
        return historyItemDao.getItemsGreaterThanBeginTime(beginTime)
    }

    override fun getItemListByPackageName(packageName: String): List<HistoryDayItem> {
        return historyItemDao.getItemsByPackageName(packageName)
    }

    override fun getItemListByPackageNameAsLiveData(packageName: String): LiveData<List<HistoryDayItem>> {
        return historyItemDao.getItemsByPackageNameAsLiveData(packageName)
    }

    override fun deleteByDeadLineDate(deadLine: Long) {
        historyItemDao.deleteByDeadLineDate(deadLine)
    }

    override fun insertAll(historyItems: Array<HistoryDayItem>) {
        historyItemDao.insertAll(*historyItems)
    }

}
