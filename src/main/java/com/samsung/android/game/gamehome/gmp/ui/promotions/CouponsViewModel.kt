package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bigdata.GmpCouponItem
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.usecase.DeleteCouponsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetCouponsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.SetCouponReadUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Log
import com.samsung.android.game.gamehome.gmp.domain.model.GmpCouponItem as Coupon

/**
 * View model for coupon catalogue.
 */
@HiltViewModel
class CouponsViewModel @Inject constructor(
    application: Application,
    private val couponsUseCase: GetCouponsUseCase,
    private val removeExpiredUseCase: DeleteCouponsUseCase,
    private val setCouponReadUseCase: SetCouponReadUseCase,
    val gmpProvider: GmpRepository
) : AndroidViewModel(application) {

    /**
     * Null until the first load succeeds; a failed load posts nothing.
     */
    private val mutableCouponsLiveData = MutableLiveData<List<Coupon>?>()

    val couponsLiveData: LiveData<List<Coupon>?> = mutableCouponsLiveData

    /** The loaded coupons as the coupon list shows them (app.promotions.ui.CouponsAdapter's items). */
    private val mutableCoupons = MutableLiveData<List<GmpCouponItem>>()

    val coupons: LiveData<List<GmpCouponItem>> = mutableCoupons

    /** Set when a GMP page was opened from the list: the list reloads when the user comes back. */
    var isExpired = false

    private var loaded = false

    private var loadJob: Job? = null

    /**
     * Coupons load once, when the view model is created, and not again on configuration changes.
     */
    init {
        load(false)
    }

    private fun load(restart: Boolean) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            couponsUseCase(restart = restart).collect {
                loaded = true
                val list = it.orEmpty()
                // postValue works from any thread the use case resumes on.
                mutableCouponsLiveData.postValue(list)
                mutableCoupons.postValue(list.map { c ->
                    GmpCouponItem(c.id, c.pageUrl, c.imageUrl, c.expiredDate, c.name, c.isUsed, c.issuedDate, c.contentIds, c.value)
                })
            }
        }
    }

    /** The list again, checking the cache's age first. */
    fun reload() = load(true)

    /** The sign-in popup closed: the coupons of the (possibly new) account load again. */
    fun notifySignStatusChanged() = reload()

    fun removeExpired() {
        // The deletion runs on the IO dispatcher; a failure is only logged. The list reloads afterwards.
        viewModelScope.launch {
            if (withContext(Dispatchers.IO) { removeExpiredUseCase.deleteCoupons() } < 0) {
                Log.e("Failed to remove expired items")
            }
            reload()
        }
    }

    fun removeExpiredItems() = removeExpired()

    /** The shown coupons are stored as read. */
    fun setReadMark() {
        val list = couponsLiveData.value.orEmpty()
        viewModelScope.launch { setCouponReadUseCase(list) }
    }
}
