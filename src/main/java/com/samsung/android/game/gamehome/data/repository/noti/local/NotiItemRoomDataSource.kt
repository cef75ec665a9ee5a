/*
 * Adapts the DAO's NotiRow entities to NotiItem objects behind a blocking, LiveData-based API.
 * Blocking reads and writes wrap the DAO's suspend calls in runBlocking. Observed lists come from
 * the DAO's flow, and the per-package and read-status views are derived from that full list in
 * memory. Lookups by id and deletions by id or package first read rows, then act on them.
 */
package com.samsung.android.game.gamehome.data.repository.noti.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.dao.ForegroundStateDao
import com.samsung.android.game.gamehome.data.db.entity.NotiItem
import com.samsung.android.game.gamehome.data.db.entity.NotiItemSubReadStatus
import kotlinx.coroutines.runBlocking
import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem as NotiRow

/**
 * The Koin-era NotiItemLocalDataSource over the app database's NotiItem table (its DAO's shrunk
 * names: deleteAll reads every row newest first, deleteByPackage reads a package's rows,
 * deleteById deletes up to a time). Calls block: the tasks run them on their IO thread.
 */
class NotiItemRoomDataSource(db: AppDatabase) : NotiItemLocalDataSource {
    private val dao: ForegroundStateDao = db.getBookmarkDao()

    override fun getListAsLiveData(): LiveData<List<NotiItem>> = dao.observeAll().asLiveData().map { it.map(::toItem) }

    /**
     * runBlocking holds the calling thread until the DAO call returns.
     */
    override fun getList(): List<NotiItem> = runBlocking { dao.deleteAll() }.map(::toItem)

    /**
     * Filters the full observed list, so it emits on every table change, even one that touches
     * only other packages.
     */
    override fun getListByPackageNameAsLiveData(packageName: String): LiveData<List<NotiItem>> =
        getListAsLiveData().map { list -> list.filter { it.packageName == packageName } }

    override fun getListByPackageName(packageName: String): List<NotiItem> =
        runBlocking { dao.deleteByPackage(packageName) }.map(::toItem)

    /**
     * first throws NoSuchElementException when no stored item has this id.
     */
    override fun getItemById(id: Long): NotiItem = getList().first { it.id == id }

    /**
     * Reads every row to find the id. With no match, an empty list goes to delete.
     */
    override fun deleteById(id: Long) = delete(getList().filter { it.id == id })

    override fun delete(vararg notiItems: NotiItem) = delete(notiItems.toList())

    override fun delete(notiList: List<NotiItem>) = runBlocking { dao.deleteItems(notiList.map(::toRow)) }

    override fun deleteItemSmallerThanTime(time: Long) = runBlocking { dao.deleteById(time) }

    override fun insert(vararg notiItems: NotiItem) = insert(notiItems.toList())

    override fun insert(notiList: List<NotiItem>) = runBlocking { dao.insertItems(notiList.map(::toRow)) }

    /**
     * Makes two separate DAO calls: the package's rows are read, then deleted by value.
     */
    override fun deleteByPackageName(packageName: String) = delete(getListByPackageName(packageName))

    // One entry a package: unread (1) when any of its notifications is unread
    override fun getPackageReadStatusListAsLiveData(): LiveData<List<NotiItemSubReadStatus>> =
        getListAsLiveData().map { list ->
            list.groupBy { it.packageName }.map { (packageName, items) ->
                NotiItemSubReadStatus(packageName, if (items.any { it.isNewRead }) 1 else 0)
            }
        }

    /**
     * readStatus is copied after construction because the constructor does not take it. toItem
     * does the same in the other direction.
     */
    private fun toRow(item: NotiItem) =
        NotiRow(item.packageName, item.gameName, item.time, item.title, item.text, item.id).apply { readStatus = item.readStatus }

    private fun toItem(row: NotiRow) =
        NotiItem(row.packageName, row.gameName, row.time, row.title, row.text, row.id).apply { readStatus = row.readStatus }
}
