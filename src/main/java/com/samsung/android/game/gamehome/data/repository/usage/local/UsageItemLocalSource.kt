/*
 * Defines local storage for usage items: the shared local source operations, package-name queries,
 * a delete keyed on a deadline time, and a full clear.
 */
package com.samsung.android.game.gamehome.data.repository.usage.local

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.UsageItem
import com.samsung.android.game.gamehome.data.repository.BaseLocalDataSource

interface UsageItemLocalSource : BaseLocalDataSource<UsageItem> {

    fun getListByPackageName(packageName: String): List<UsageItem>
    fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<UsageItem>>
    fun deleteByEndTimeLessThanDeadlineTime(deadlineTime: Long)
    fun deleteAll()
}
