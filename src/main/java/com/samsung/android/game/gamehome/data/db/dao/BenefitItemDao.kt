/*
 * Room access to benefit_item: writes by item or by list, purging by expiry, and reads that are
 * either ordered or unordered, plus a live count of unread items.
 */
package com.samsung.android.game.gamehome.data.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.samsung.android.game.gamehome.data.db.entity.BenefitItem

@Dao
interface BenefitItemDao {
    @Insert
    fun insert(benefitItem: BenefitItem)

    @Insert
    fun insert(benefitItemList: List<BenefitItem>)

    @Update
    fun update(benefitItem: BenefitItem)

    @Update
    fun update(benefitItemList: List<BenefitItem>)

    @Delete
    fun deleteList(benefitItemList: List<BenefitItem>)

    /**
     * The comparison is strict, so with date 1000 a row expiring at 999 is removed and one
     * expiring at 1000 stays.
     */
    @Query("Delete from benefit_item where expired_time < :date")
    fun deleteSmallerThanDate(date: Long)

    /**
     * start_date is a String column in BenefitItem, so the descending order is text order, not
     * numeric order.
     */
    @Query("SELECT * FROM benefit_item order by start_date desc")
    fun getListOrderByStartDate(): List<BenefitItem>

    @Query("SELECT * FROM benefit_item")
    fun getList(): List<BenefitItem>

    /**
     * 1 is BenefitItem.STATUS_NEW, the value a new item starts with, so the count covers items on
     * which readDone has not yet been saved.
     */
    @Query("SELECT count(*) FROM benefit_item WHERE readStatus == 1")
    fun getNewReadStatusCountAsLiveData(): LiveData<Int>
}
