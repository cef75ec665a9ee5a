/*
 * Implements the notification-item operations by handing every call straight to the injected local
 * data source, with no caching, checks or threading of its own. Results, including LiveData
 * objects, come back exactly as that source returns them. So how empty input, missing ids or
 * duplicates are handled is decided below this class.
 */
package com.samsung.android.game.gamehome.data.repository.noti

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.db.entity.NotiItemSubReadStatus
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiItemLocalDataSource

class NotiItemRepositoryImpl(
    private val localNotiDataSource: NotiItemLocalDataSource
) : NotiItemRepository {


    /**
     * The same LiveData object the source produced is returned, so observers receive whatever
     * updates that source emits.
     */
    override fun getListAsLiveData(): LiveData<List<NotiItem>> {
        return localNotiDataSource.getListAsLiveData()
    }

    override fun getList(): List<NotiItem> {
        return localNotiDataSource.getList()
    }

    override fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<NotiItem>> {
        return localNotiDataSource.getListByPackageNameAsLiveData(packageName)
    }

    override fun getListByPackageName(packageName: String): List<NotiItem> {
        return localNotiDataSource.getListByPackageName(packageName)
    }

    override fun getItemById(id: Long): NotiItem {
        return localNotiDataSource.getItemById(id)
    }

    override fun deleteById(id: Long) {
        localNotiDataSource.deleteById(id)
    }

    override fun delete(vararg notiItems: NotiItem) {
        // The spread operator re-expands the array into separate vararg arguments; passing
        // notiItems without it would not match the vararg parameter.
        localNotiDataSource.delete(*notiItems)
    }

    override fun delete(notiList: List<NotiItem>) {
        localNotiDataSource.delete(notiList)
    }

    override fun deleteItemSmallerThanTime(time: Long) {
        localNotiDataSource.deleteItemSmallerThanTime(time)
    }

    override fun insert(vararg notiItems: NotiItem) {
        localNotiDataSource.insert(*notiItems)
    }

    override fun insert(notiList: List<NotiItem>) {
        localNotiDataSource.insert(notiList)
    }

    override fun deleteByPackageName(packageName: String) {
        localNotiDataSource.deleteByPackageName(packageName)
    }

    override fun getPackageReadStatusListAsLiveData(): LiveData<List<NotiItemSubReadStatus>> {
        return localNotiDataSource.getPackageReadStatusListAsLiveData()
    }


}
