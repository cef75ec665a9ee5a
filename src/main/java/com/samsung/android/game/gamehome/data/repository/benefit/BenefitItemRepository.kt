/*
 * Declares storage operations for BenefitItem without extending BaseItemRepository. Beyond CRUD,
 * it adds ordering by start date, a LiveData count tied to read status, and deletion by a date
 * cutoff.
 */
package com.samsung.android.game.gamehome.data.repository.benefit

import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.data.db.entity.BenefitItem

interface BenefitItemRepository {
    fun insert(benefitItem: BenefitItem)
    fun insert(benefitItemList: List<BenefitItem>)
    fun getList(): List<BenefitItem>
    fun getListOrderByStartDate(): List<BenefitItem>
    fun getNewReadStatusCountAsLiveData(): LiveData<Int>
    fun update(benefitItem: BenefitItem)
    fun update(benefitItemList: List<BenefitItem>)
    fun deleteSmallerThanDate(date: Long)
    fun deleteList(benefitItemList: List<BenefitItem>)
}
