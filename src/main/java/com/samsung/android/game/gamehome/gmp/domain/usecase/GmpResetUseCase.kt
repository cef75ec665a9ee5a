/*
 * Resets the GMP SDK and then runs the caller's account-clear action when GMP is enabled or the
 * SDK is already initialised; otherwise it runs that action at once. Before the reset it marks the
 * remote provider to skip its cache, turns off SDK debug and calls initOnly. The reset path casts
 * primary to Context, so it needs the instance built with the Context constructor. Coupon deletion
 * is a separate call that runs on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.gmp.data.GmpProviderImpl
import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteProviderImpl
import com.samsung.android.game.gamehome.gmp.receiver.SamsungAccountClearAction
import com.samsung.android.sdk.gmp.Gmp
import com.samsung.android.game.gamehome.gmp.data.GmpProviderImpl as GmpProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class GmpResetUseCase private constructor(
    // Either the InitSmpUseCase or the Context, depending on the constructor used.
    @JvmField val primary: Any,
    @JvmField val remoteProvider: GmpRemoteProviderImpl,
    @JvmField val gmpProvider: GmpProvider,
    @JvmField val initGmpUseCase: InitGmpUseCase
) {

    constructor(
        gmpRemoteProvider: GmpRemoteProviderImpl,
        gmpProvider: GmpProvider,
        initSmpUseCase: InitSmpUseCase,
        initGmpUseCase: InitGmpUseCase
    ) : this(
        primary = initSmpUseCase,
        remoteProvider = gmpRemoteProvider,
        gmpProvider = gmpProvider,
        initGmpUseCase = initGmpUseCase
    )

    constructor(
        context: Context,
        gmpRemoteProvider: GmpRemoteProviderImpl,
        gmpProvider: GmpProvider,
        initGmpUseCase: InitGmpUseCase
    ) : this(
        primary = context,
        remoteProvider = gmpRemoteProvider,
        gmpProvider = gmpProvider,
        initGmpUseCase = initGmpUseCase
    )

    /**
     * The clear action runs in both branches: directly when GMP is off, or as the completion
     * callback handed to Gmp.reset.
     */
    suspend fun resetGmp(clearAction: SamsungAccountClearAction) {
        Logger.d("")
        val isGmpEnabled = (gmpProvider as GmpProviderImpl).isGmpEnabled()
        // The reset path is also taken when the feature flag is off but Gmp.isInit() is still
        // true, so an initialised SDK is reset either way.
        if (isGmpEnabled || Gmp.isInit()) {
            remoteProvider.setSkipCache()
            Gmp.setDebug(false)
            initGmpUseCase.initOnly()
            val context = primary as Context
            Gmp.reset(context) { clearAction() }
        } else {
            Logger.d("gmp is disabled")
            clearAction.invoke()
        }
    }

    suspend fun deleteCoupons() = withContext(Dispatchers.IO) {
        remoteProvider.deleteCoupons()
    }
}
