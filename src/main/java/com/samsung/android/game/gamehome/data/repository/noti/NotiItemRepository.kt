/*
 * Declares the notification-item operations the rest of the app calls, kept apart from how they
 * are stored. Whole-list and per-package queries each come both as LiveData for observing and as a
 * plain list for a one-off read. Insert and delete accept either varargs or a List.
 */
package com.samsung.android.game.gamehome.data.repository.noti

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.db.entity.NotiItemSubReadStatus

interface NotiItemRepository {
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
