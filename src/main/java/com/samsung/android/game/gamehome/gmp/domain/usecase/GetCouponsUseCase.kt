package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteProviderImpl
import com.samsung.android.game.gamehome.utility.extension.successFlow
import datasource.SmpProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import logging.Logger
import com.samsung.android.game.gamehome.gmp.data.GmpProvider

class GetCouponsUseCase(
    private val initSmpUseCase: InitSmpUseCase,
    private val initGmpUseCase: InitGmpUseCase,
    private val gmpRemoteProvider: GmpRemoteProviderImpl,
    private val gmpProvider: GmpProvider,
    private val smpProvider: SmpProvider
) {
    private val idCache = a4.c_2(8)
    var stateHolder: iz.m_2? = null

    operator fun invoke(): Flow<Any> = channelFlow<Any> {
        emitCouponsData(false)
    }.catch {
        Logger.e(it)
    }.flowOn(Dispatchers.Default)

    private suspend fun emitCouponsData(restart: Boolean) {
        initSmpAndGmpSdk()

        val headers = gmpProvider.headers()
        Logger.d("hSize = ${headers.size}")

        // Drops every coupon whose serial number matches a stored id, and a null coupon list stays
        // null. combine recomputes whenever either source emits.
        gmpRemoteProvider.coupons(headers, restart)
            .successFlow()
            .combine(
                gmpProvider.readCouponIds()
            ) { coupons, ids -> coupons?.filter { c -> ids.any { id -> c.serialNumber == id }.not() } }
            .collect()
    }

    /**
     * Each init failure is logged and swallowed, so GMP init still runs if SMP init throws, and
     * the coupon request goes ahead either way.
     */
    private suspend fun initSmpAndGmpSdk() {
        // The SMP SDK is initialized only when the SMP provider allows it
        if (smpProvider.isSmpSupported()) {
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
