/*
 * Implements BenefitItemRepository by delegating each method to the BenefitItemLocalDataSource
 * method with the same name and arguments. Ordering, counting and date-based deletion all happen
 * below this layer.
 */
package com.samsung.android.game.gamehome.data.repository.benefit

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BenefitItem
import com.samsung.android.game.gamehome.data.repository.benefit.local.BenefitItemLocalDataSource

class BenefitItemRepositoryImpl(private val localSource: BenefitItemLocalDataSource) : BenefitItemRepository {
    override fun insert(benefitItem: BenefitItem) = localSource.insert(benefitItem)

    override fun insert(benefitItemList: List<BenefitItem>) = localSource.insert(benefitItemList)

    override fun getList(): List<BenefitItem> = localSource.getList()

    override fun getListOrderByStartDate(): List<BenefitItem> = localSource.getListOrderByStartDate()

    override fun getNewReadStatusCountAsLiveData(): LiveData<Int> = localSource.getNewReadStatusCountAsLiveData()

    override fun update(benefitItem: BenefitItem) = localSource.update(benefitItem)

    override fun update(benefitItemList: List<BenefitItem>) = localSource.update(benefitItemList)

    /**
     * The Long date is passed on unchanged, so its unit and the comparison rule come from the data
     * source, and callers must use the same time base as the stored items.
     */
    override fun deleteSmallerThanDate(date: Long)  = localSource.deleteSmallerThanDate(date)

    override fun deleteList(benefitItemList: List<BenefitItem>) = localSource.deleteList(benefitItemList)
}
