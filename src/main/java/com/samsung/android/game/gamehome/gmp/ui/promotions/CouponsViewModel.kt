package com.samsung.android.game.gamehome.gmp.ui.promotions

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetCouponsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpNotificationsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GmpResetUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Log
import com.samsung.android.game.gamehome.gmp.data.GmpProvider

/**
 * View model for coupon catalogue.
 */
@HiltViewModel
class CouponsViewModel @Inject constructor(
    application: Application,
    private val couponsUseCase: GetCouponsUseCase,
    private val removeExpiredUseCase: GmpResetUseCase,
    private val gmpUseCase: GmpNotificationsUseCase,
    private val gmpProvider: GmpProvider
) : AndroidViewModel(application) {

    /**
     * Null until the first load succeeds; a failed load posts nothing.
     */
    private val mutableCouponsLiveData = MutableLiveData<Coupons?>()

    val couponsLiveData: LiveData<Coupons?> = mutableCouponsLiveData

    private var loaded = false

    /**
     * Coupons load once, when the view model is created, and not again on configuration changes.
     */
    init {
        viewModelScope.launch {
            couponsUseCase()
                .onSuccess {
                    loaded = true
                    // postValue works from any thread the use case resumes on.
                    mutableCouponsLiveData.postValue(it)
                }
        }
    }

    fun removeExpired() {
        // Runs on the IO dispatcher; a failure is only logged, and couponsLiveData is not
        // refreshed here.
        viewModelScope.launch(Dispatchers.IO) {
            removeExpiredUseCase().onFailure {
                Log.e("Failed to remove expired items")
            }
        }
    }
}
