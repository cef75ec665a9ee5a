/*
 * Implements BenefitRepository as a pure pass-through: each of its six methods hands its arguments
 * unchanged to the injected BenefitLocalRepository, so it holds no state, caching or call ordering
 * of its own.
 */
package com.samsung.android.game.gamehome.data.repository.benefit

import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem
import com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitLocalRepository

class BenefitRepositoryImpl(
    private val localSource: BenefitLocalRepository
) : BenefitRepository {

    /**
     * Expression body, so the local source's return value reaches the caller as is.
     */
    override suspend fun clearAll() = localSource.clearAll()

    override suspend fun findBenefit(id: Long) {
        localSource.findBenefit(id)
    }

    override suspend fun loadBenefits() = localSource.loadBenefits()

    override suspend fun insertAll(benefits: List<BenefitItem>) {
        localSource.insertAll(benefits)
    }

    /**
     * Not suspending, so callers get the local source's observable result straight away.
     */
    override fun observeBenefits() = localSource.observeBenefits()

    override fun observeActiveBenefits() = localSource.observeActiveBenefits()

}
