/*
 * Backs BenefitLocalRepository with the DAO that AppDatabase.getBaseDao() returns. Each override
 * makes exactly one DAO call and adds no logic around it, so threading, transactions and query
 * results all come from that DAO.
 */
package com.samsung.android.game.gamehome.data.repository.benefit.local

import com.samsung.android.game.gamehome.data.db.app.AppDatabase
import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem

class BenefitLocalDataSourceImpl(db: AppDatabase): BenefitLocalRepository {

    /**
     * Fetched once at construction and reused. The db parameter itself is not kept as a field.
     */
    private val benefitDao = db.getBaseDao()

    override suspend fun clearAll() = benefitDao.deleteAll()

    override suspend fun findBenefit(id: Long) {
        benefitDao.deleteById(id)
    }

    /**
     * Expression body, so the DAO's result comes back to the caller unchanged.
     */
    override suspend fun loadBenefits() = benefitDao.getAllEntries()

    override suspend fun insertAll(benefits: List<BenefitItem>) {
        benefitDao.insertItems(benefits)
    }

    override fun observeBenefits() = benefitDao.observeAll()

    override fun observeActiveBenefits() = benefitDao.observeCount()



}
