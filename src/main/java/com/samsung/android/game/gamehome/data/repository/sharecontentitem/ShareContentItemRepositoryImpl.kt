/*
 * Implements the shared content repository by passing every call unchanged to one
 * ShareContentItemDataSource. No logic sits here. Results and errors therefore come directly from
 * the data source, and storage behaviour should be changed there.
 */
package com.samsung.android.game.gamehome.data.repository.sharecontentitem

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.ShareContentItem
import com.samsung.android.game.gamehome.data.repository.sharecontentitem.local.ShareContentItemDataSource

/**
 * The data source comes in through the constructor, so a different implementation can be supplied
 * without editing this class.
 */
class ShareContentItemRepositoryImpl(
        private val shareContentItemDataSource: ShareContentItemDataSource
) : ShareContentItemRepository {

    override fun getList(): List<ShareContentItem> {
        return shareContentItemDataSource.getList()
    }

    override fun getListAsLiveData(): LiveData<List<ShareContentItem>> {
        return shareContentItemDataSource.getListAsLiveData()
    }

    override fun insert(shareContentItemList: List<ShareContentItem>) {
        shareContentItemDataSource.insert(shareContentItemList)
    }

    /**
     * The single-item overload forwards to the data source's single-item insert rather than
     * wrapping the item in a list.
     */
    override fun insert(shareContentItem: ShareContentItem) {
        shareContentItemDataSource.insert(shareContentItem)
    }

    override fun delete(shareContentItem: ShareContentItem) {
        shareContentItemDataSource.delete(shareContentItem)
    }

    override fun delete(shareContentItemList: List<ShareContentItem>) {
        shareContentItemDataSource.delete(shareContentItemList)
    }
}
