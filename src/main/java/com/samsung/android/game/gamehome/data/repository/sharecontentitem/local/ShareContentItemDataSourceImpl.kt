/*
 * Implements shared content storage by handing each call to the shared content item DAO taken from
 * AppDatabase. The DAO is fetched once, at construction, and every method forwards its argument to
 * it unchanged. Any results, LiveData and errors are the DAO's own.
 */
package com.samsung.android.game.gamehome.data.repository.sharecontentitem.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.AppDatabase
import com.samsung.android.game.gamehome.data.db.entity.ShareContentItem

class ShareContentItemDataSourceImpl(
        db: AppDatabase
) : ShareContentItemDataSource {

    /**
     * Fetched once here and kept. The db parameter is not stored, so this DAO is the only link to
     * the database.
     */
    private val shareContentItemDao = db.shareContentItemDao()

    override fun getList(): List<ShareContentItem> {
        return shareContentItemDao.getList()
    }

    override fun getListAsLiveData(): LiveData<List<ShareContentItem>> {
        return shareContentItemDao.getListAsLiveData()
    }

    override fun insert(shareContentItemList: List<ShareContentItem>) {
        shareContentItemDao.insert(shareContentItemList)
    }

    override fun insert(shareContentItem: ShareContentItem) {
        shareContentItemDao.insert(shareContentItem)
    }

    override fun delete(shareContentItem: ShareContentItem) {
        shareContentItemDao.delete(shareContentItem)
    }

    override fun delete(shareContentItemList: List<ShareContentItem>) {
        shareContentItemDao.delete(shareContentItemList)
    }
}
