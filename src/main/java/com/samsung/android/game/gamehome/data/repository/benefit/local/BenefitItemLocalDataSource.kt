/*
 * Declares the local store contract for BenefitItem rows: single and batch insert and update, two
 * list reads (one ordered by start date), an observable LiveData count, and deletion by date
 * cutoff or by item list.
 */
package com.samsung.android.game.gamehome.data.repository.benefit.local

import androidx.lifecycle.LiveData

import com.samsung.android.game.gamehome.data.db.entity.BenefitItem

interface BenefitItemLocalDataSource {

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
