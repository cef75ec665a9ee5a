/*
 * Implements BenefitItemLocalDataSource by forwarding each call unchanged to the BenefitItemDao
 * taken from the AppDatabase given at construction. It adds no caching, threading or argument
 * checks, so ordering, conflict handling and query behaviour all come from the DAO.
 */
package com.samsung.android.game.gamehome.data.repository.benefit.local

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.AppDatabase
import com.samsung.android.game.gamehome.data.db.dao.BenefitItemDao
import com.samsung.android.game.gamehome.data.db.entity.BenefitItem

class BenefitItemLocalDataSourceImpl(db: AppDatabase) : BenefitItemLocalDataSource {

    /**
     * Resolved once in the constructor and shared by every override, so all reads and writes go
     * through this one DAO instance.
     */
    private val dao: BenefitItemDao = db.benefitItemDao()

    override fun insert(benefitItem: BenefitItem) {
        dao.insert(benefitItem)
    }

    override fun insert(benefitItemList: List<BenefitItem>) {
        dao.insert(benefitItemList)
    }

    override fun getList(): List<BenefitItem> = dao.getList()

    override fun getListOrderByStartDate(): List<BenefitItem> =
        dao.getListOrderByStartDate()

    /**
     * The LiveData is handed back as the DAO creates it, so observers see a new count only when
     * the DAO's LiveData emits one.
     */
    override fun getNewReadStatusCountAsLiveData(): LiveData<Int> = dao.getNewReadStatusCountAsLiveData()

    override fun update(benefitItem: BenefitItem) {
        dao.update(benefitItem)
    }

    override fun update(benefitItemList: List<BenefitItem>) {
        dao.update(benefitItemList)
    }

    override fun deleteSmallerThanDate(date: Long) {
        dao.deleteSmallerThanDate(date)
    }

    override fun deleteList(benefitItemList: List<BenefitItem>) {
        dao.deleteList(benefitItemList)
    }
}
