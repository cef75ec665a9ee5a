/*
 * Declares the contract for reading, inserting and deleting shared content items. Reads can be
 * plain lists or observable LiveData, and writes accept one item or a list.
 */
package com.samsung.android.game.gamehome.data.repository.sharecontentitem

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.ShareContentItem

interface ShareContentItemRepository {

    fun getList(): List<ShareContentItem>

    fun getListAsLiveData(): LiveData<List<ShareContentItem>>

    fun insert(shareContentItemList: List<ShareContentItem>)

    fun insert(shareContentItem: ShareContentItem)

    fun delete(shareContentItem: ShareContentItem)

    fun delete(shareContentItemList: List<ShareContentItem>)
}
