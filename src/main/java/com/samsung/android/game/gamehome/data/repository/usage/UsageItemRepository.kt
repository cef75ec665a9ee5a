/*
 * Declares the usage item repository: the shared item operations, lookups by package name, and two
 * bulk deletes, one keyed on a deadline time and one that clears everything.
 */
package com.samsung.android.game.gamehome.data.repository.usage

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.UsageItem
import com.samsung.android.game.gamehome.data.repository.BaseItemRepository

interface UsageItemRepository : BaseItemRepository<UsageItem> {

    fun getListByPackageName(packageName: String): List<UsageItem>
    fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<UsageItem>>
    fun deleteByEndTimeLessThanDeadlineTime(deadlineTime: Long)
    fun deleteAll()
}
