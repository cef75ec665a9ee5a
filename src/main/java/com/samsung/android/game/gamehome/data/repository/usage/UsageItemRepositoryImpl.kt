/*
 * Implements the usage repository as a pass-through to the injected usage local source, adding no
 * logic of its own. Each query, insert, update and delete, including the deadline-based and
 * delete-all removals, is forwarded with its argument unchanged. Behaviour on empty lists or
 * unknown package names is therefore whatever the local source and its DAO do.
 */
package com.samsung.android.game.gamehome.data.repository.usage

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.UsageItem
import com.samsung.android.game.gamehome.data.repository.usage.local.UsageItemLocalSource

class UsageItemRepositoryImpl constructor(
    private val local: UsageItemLocalSource
) : UsageItemRepository {

    override fun insert(item: UsageItem) {
        local.insert(item)
    }

    override fun insert(itemList: List<UsageItem>) {
        local.insert(itemList)
    }

    override fun getList(): List<UsageItem> {
        return local.getList()
    }

    override fun getListAsLiveData(): LiveData<List<UsageItem>?> {
        return local.getListAsLiveData()
    }

    override fun getListByPackageName(packageName: String): List<UsageItem> {
        return local.getListByPackageName(packageName)
    }

    override fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<UsageItem>> {
        return local.getListByPackageNameAsLiveData(packageName)
    }

    override fun update(item: UsageItem) {
        local.update(item)
    }

    override fun update(itemList: List<UsageItem>) {
        local.update(itemList)
    }

    override fun delete(item: UsageItem) {
        local.delete(item)
    }

    override fun delete(itemList: List<UsageItem>) {
        local.delete(itemList)
    }

    /**
     * The deadline is passed on as given; its unit and how it is compared are settled by the layer
     * below.
     */
    override fun deleteByEndTimeLessThanDeadlineTime(deadlineTime: Long) {
        local.deleteByEndTimeLessThanDeadlineTime(deadlineTime)
    }

    override fun deleteAll() {
        local.deleteAll()
    }
}
