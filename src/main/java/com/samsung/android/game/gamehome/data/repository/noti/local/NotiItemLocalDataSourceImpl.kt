/*
 * Backs the notification-item data source with the app database's notification DAO. The DAO is
 * fetched once when the object is built, and each method forwards to the DAO method of the same
 * name. Query results, LiveData updates and write behaviour therefore all come from that DAO.
 */
package com.samsung.android.game.gamehome.data.repository.noti.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.AppDatabase
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.db.entity.NotiItemSubReadStatus

class NotiItemLocalDataSourceImpl(db: AppDatabase) : NotiItemLocalDataSource {
    /**
     * Fetched during construction, so the database must be able to hand out this DAO before the
     * object is created; the db parameter itself is not kept as a field.
     */
    private val notiItemDao = db.notiItemDao()
    override fun getListAsLiveData(): LiveData<List<NotiItem>> {
        return notiItemDao.getListAsLiveData()
    }

    override fun getList(): List<NotiItem> {
        return notiItemDao.getList()
    }

    override fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<NotiItem>> {
        return notiItemDao.getListByPackageNameAsLiveData(packageName)
    }

    override fun getListByPackageName(packageName: String): List<NotiItem> {
        return notiItemDao.getListByPackageName(packageName)
    }

    override fun getItemById(id: Long): NotiItem {
        return notiItemDao.getItemById(id)
    }

    override fun deleteByPackageName(packageName: String) {
        notiItemDao.deleteByPackageName(packageName)
    }

    override fun deleteById(id: Long){
        notiItemDao.deleteById(id)
    }

    override fun delete(vararg notiItems: NotiItem) {
        // Spread again so the DAO receives the items as separate vararg arguments rather than as
        // one array.
        notiItemDao.delete(*notiItems)
    }

    override fun delete(notiList: List<NotiItem>) {
        notiItemDao.delete(notiList)
    }

    override fun deleteItemSmallerThanTime(time: Long) {
        notiItemDao.deleteItemSmallerThanTime(time)
    }

    override fun insert(vararg notiItems: NotiItem) {
        notiItemDao.insert(*notiItems)
    }
    override fun insert(notiList: List<NotiItem>) {
        notiItemDao.insert(notiList)
    }

    override fun getPackageReadStatusListAsLiveData(): LiveData<List<NotiItemSubReadStatus>> {
        return notiItemDao.getPackageReadStatusListAsLiveData()
    }

}
