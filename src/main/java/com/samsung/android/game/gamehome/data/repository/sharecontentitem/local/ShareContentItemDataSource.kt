/*
 * Declares the storage-level contract for shared content items. It mirrors the repository's list
 * and LiveData reads and its single-item and list inserts and deletes.
 */
package com.samsung.android.game.gamehome.data.repository.sharecontentitem.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.ShareContentItem

interface ShareContentItemDataSource {

    fun getList(): List<ShareContentItem>

    fun getListAsLiveData(): LiveData<List<ShareContentItem>>

    fun insert(shareContentItemList: List<ShareContentItem>)

    fun insert(shareContentItem: ShareContentItem)

    fun delete(shareContentItem: ShareContentItem)

    fun delete(shareContentItemList: List<ShareContentItem>)
}
