package com.samsung.android.game.gamehome.gmp.ui.web

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.AndroidViewModel
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetCouponsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.GetPromotionsUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitGmpUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmaxUseCase
import com.samsung.android.game.gamehome.gmp.domain.usecase.InitSmpUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource as SmaxProvider
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository as GmpProvider
import com.samsung.android.game.gamehome.gmp.domain.model.GmpEventItem
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * Hold the global GMP states and requests the changes to the data source.
 */
class GmpWebViewModel(
    application: Application,
    private val initGmpUseCase: InitGmpUseCase,
    private val initSmpUseCase: InitSmpUseCase,
    private val initSmaxUseCase: InitSmaxUseCase,
    private val useCase: GetPromotionsUseCase,
    private val dataUseCase: GetCouponsUseCase,
    val gmpProvider: GmpProvider,
    private val smaxProvider: SmaxProvider,
    private val smpProvider: GmpLocalRepository,
) : AndroidViewModel(application) {

    var isLoading = false

    init {
        initSdks()
    }

    private fun initSdks() {
        viewModelScope.launch {
            initGmpUseCase(false)
            initSmpUseCase()
            initSmaxUseCase(false)
        }
    }

    /** The link to load once sign-in or the token refresh is done; used once. */
    var currentUrl: String? = ""

    /** GMP signs in again (a new token when forced); [onRefreshed] runs on the main thread after. */
    fun refreshAuthorization(forceRefresh: Boolean, onRefreshed: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { initGmpUseCase(forceRefresh) }
            withContext(Dispatchers.Main) { onRefreshed() }
        }
    }

    /** The GMP pages and the Smax pages are the ones the bridge serves. */
    fun isGmpOrSmaxUrl(url: String): Boolean = gmpProvider.isGmpUrl(url) || smaxProvider.isLinked(url)

    /** The coupon's page and name ([onFound] gets nulls when it is not among the coupons). */
    fun getCouponLink(couponId: String, onFound: (String?, String?) -> Unit) {
        viewModelScope.launch {
            val coupon = runCatching { dataUseCase().filterNotNull().first() }.getOrNull()?.find { it.id == couponId }
            onFound(coupon?.pageUrl, coupon?.name)
        }
    }

    /** The promotion's link and title ([onFound] gets nulls when it is not among the promotions). */
    fun getPromotionLink(promotionId: String, onFound: (String?, String?) -> Unit) {
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val events = runCatching { useCase(true).first().getOrNull() as List<GmpEventItem>? }.getOrNull()
            val event = events?.find { it.id == promotionId }
            onFound(event?.link, event?.title)
        }
    }

    /** Coming back to the page: the SDKs are set up again (the account may have changed meanwhile). */
    fun invalidate() {
        initSdks()
    }
}
