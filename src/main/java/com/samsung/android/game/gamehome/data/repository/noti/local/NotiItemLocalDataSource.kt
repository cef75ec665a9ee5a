/*
 * Declares the storage-level counterpart of the notification-item repository. It has the same
 * operations with the same signatures, so a repository can forward each call one-to-one to any
 * implementation.
 */
package com.samsung.android.game.gamehome.data.repository.noti.local

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.db.entity.NotiItemSubReadStatus

interface NotiItemLocalDataSource {
    fun getListAsLiveData(): LiveData<List<NotiItem>>
    fun getList(): List<NotiItem>
    fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<NotiItem>>
    fun getListByPackageName(packageName: String): List<NotiItem>
    fun getItemById(id: Long): NotiItem
    fun deleteById(id: Long)
    fun delete(vararg notiItems: NotiItem)
    fun delete(notiList: List<NotiItem>)
    fun deleteItemSmallerThanTime(time: Long)
    fun insert(vararg notiItems: NotiItem)
    fun insert(notiList: List<NotiItem>)
    fun deleteByPackageName(packageName: String)
    fun getPackageReadStatusListAsLiveData(): LiveData<List<NotiItemSubReadStatus>>
}
