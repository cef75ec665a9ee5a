/*
 * Fulfils the usage local source by delegating every operation to the usage item DAO, which is
 * taken from the app database at construction. Nothing is cached or transformed here. Single and
 * list writes go to separate DAO methods, and each query returns the DAO's result directly.
 */
package com.samsung.android.game.gamehome.data.repository.usage.local

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.AppDatabase
import com.samsung.android.game.gamehome.data.db.entity.UsageItem

class UsageItemLocalSourceImpl(db: AppDatabase) : UsageItemLocalSource {

    /**
     * Fetched once per instance and shared by all methods.
     */
    private val dao = db.usageItemDao()

    override fun insert(item: UsageItem) {
        dao.insert(item)
    }

    override fun insertList(itemList: List<UsageItem>) {
        dao.insertList(itemList)
    }

    override fun getList(): List<UsageItem> {
        return dao.getList()
    }

    override fun getListAsLiveData(): LiveData<List<UsageItem>> {
        return dao.getListAsLiveData()
    }

    override fun getListByPackageName(packageName: String): List<UsageItem> {
        return dao.getListByPackageName(packageName)
    }

    override fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<UsageItem>> {
        return dao.getListByPackageNameAsLiveData(packageName)
    }

    override fun update(item: UsageItem) {
        dao.update(item)
    }

    override fun updateList(itemList: List<UsageItem>) {
        dao.updateList(itemList)
    }

    override fun delete(item: UsageItem) {
        dao.delete(item)
    }

    override fun deleteList(itemList: List<UsageItem>) {
        dao.deleteList(itemList)
    }

    override fun deleteByEndTimeLessThanDeadlineTime(deadlineTime: Long) {
        // Forwards to the DAO's deadline delete, which has a different name; the deadline value
        // reaches it unchanged.
        dao.deleteByDeadlineTime(deadlineTime)
    }

    override fun deleteAll() {
        dao.deleteAll()
    }
}
