package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore
import com.samsung.android.game.gamehome.gmp.domain.model.GmpCouponItem
import com.samsung.android.game.gamehome.utility.extension.successFlow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import logging.Logger

class GetCouponsUseCase(
    private val initSmpUseCase: InitSmpUseCase,
    private val initGmpUseCase: InitGmpUseCase,
    private val gmpProvider: GmpRepository,
    private val smpProvider: GmpLocalRepository,
    private val gmpRemoteProvider: GmpValueStore,
) {
    /**
     * The coupons, each marked read when its id is among the read coupon ids; null while
     * [isAllowed] says no. [restart] checks the cache's age before using it.
     */
    operator fun invoke(
        isAllowed: suspend () -> Boolean = { true },
        restart: Boolean = false,
    ): Flow<List<GmpCouponItem>?> = channelFlow {
        if (isAllowed()) emitCouponsData(this, restart) else send(null)
    }.catch {
        Logger.e(it)
    }.flowOn(Dispatchers.Default)

    private suspend fun emitCouponsData(producer: ProducerScope<List<GmpCouponItem>?>, restart: Boolean) {
        initSmpAndGmpSdk()

        val headers = gmpProvider.getHeaders()
        Logger.d("hSize = ${headers.size}")

        // Marks every coupon whose id matches a stored read id, and a null coupon list stays
        // null. combine recomputes whenever either source emits.
        gmpRemoteProvider.getCouponsList(headers, restart)
            .successFlow()
            .combine(
                gmpProvider.observeSettings()
            ) { coupons, ids -> coupons.gmpReward?.map { c -> c.toConsentModel(ids.any { id -> c.id == id }) } }
            .collect { producer.send(it) }
    }

    /**
     * Each init failure is logged and swallowed, so GMP init still runs if SMP init throws, and
     * the coupon request goes ahead either way.
     */
    private suspend fun initSmpAndGmpSdk() {
        // The SMP SDK is initialized only when the SMP provider allows it
        if (smpProvider.loadLocal()) {
            try {
                val isInitialized = initSmpUseCase()
                Logger.d("initSmp = $isInitialized")
            } catch (e: Throwable) {
                Logger.e(e)
            }
        }
        try {
            val isInitialized = initGmpUseCase(false)
            Logger.d("initGmp = $isInitialized")
        } catch (e: Throwable) {
            Logger.e(e)
        }
    }
}
