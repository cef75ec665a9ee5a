package com.samsung.android.game.gamehome.data.repository.benefit.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.dao.GameLibraryDao
import com.samsung.android.game.gamehome.data.db.entity.BenefitItem
import kotlinx.coroutines.runBlocking
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem as BenefitRow

/**
 * The Koin-era BenefitItemLocalDataSource over the app database's BenefitItem table (its DAO's
 * shrunk names: deleteAll reads every row, getAllEntries by start date, observeCount counts the
 * unread rows, deleteById deletes below an expiry time). The row's status is the readStatus column.
 * Calls block: the tasks run them on their IO thread.
 */
class BenefitItemRoomDataSource(db: AppDatabase) : BenefitItemLocalDataSource {
    private val dao: GameLibraryDao = db.getBaseDao()

    override fun insert(benefitItem: BenefitItem) = insert(listOf(benefitItem))

    override fun insert(benefitItemList: List<BenefitItem>) = runBlocking { dao.insertItems(benefitItemList.map(::toRow)) }

    override fun getList(): List<BenefitItem> = runBlocking { dao.deleteAll() }.map(::toItem)

    override fun getListOrderByStartDate(): List<BenefitItem> = runBlocking { dao.getAllEntries() }.map(::toItem)

    override fun getNewReadStatusCountAsLiveData(): LiveData<Int> = dao.observeCount().asLiveData()

    override fun update(benefitItem: BenefitItem) = update(listOf(benefitItem))

    override fun update(benefitItemList: List<BenefitItem>) = runBlocking { dao.replaceItems(benefitItemList.map(::toRow)) }

    override fun deleteSmallerThanDate(date: Long) = runBlocking { dao.deleteById(date) }

    override fun deleteList(benefitItemList: List<BenefitItem>) = runBlocking { dao.deleteItems(benefitItemList.map(::toRow)) }

    private fun toRow(item: BenefitItem) =
        BenefitRow(item.id, item.iconUrl, item.link, item.description, item.expiredTime, item.startDate, item.type)
            .apply { status = item.readStatus }

    private fun toItem(row: BenefitRow) =
        BenefitItem(row.id, row.iconUrl, row.link, row.description, row.expiredTime, row.startDate, row.type)
            .apply { readStatus = row.status }
}
