/*
 * Receives the SMP SDK's init outcome and passes it on to InitSmpUseCase. Each outcome first
 * launches listener removal, then launches handleInitResult with true or false, carrying the
 * stored callback and context.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase

import com.samsung.android.sdk.smp.SmpListeners
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogUtil
import kotlin.coroutines.CoroutineContext

class InitSmpListener(
    val context: CoroutineContext,
    val initSmpUseCase: InitSmpUseCase,
    val callback: suspend (Result<Unit>) -> Unit
) : SmpListeners.SmpInitResultListener {

    fun launchRemoveListeners() {
        // Elements of context are added on top of Main.immediate and replace any of the same kind.
        CoroutineScope(Dispatchers.Main.immediate + context).launch {
            InitSmpUseCase.removeListeners()
        }
    }

    override fun onFail(errorCode: String, errorMessage: String) {
        LogUtil.error("InitSmpUseCase code = $errorCode, msg = $errorMessage")
        launchRemoveListeners()
        CoroutineScope(Dispatchers.Default + context).launch {
            initSmpUseCase.handleInitResult(false, callback, context)
        }
    }

    override fun onSuccess() {
        LogUtil.debug("InitSmpUseCase onSuccess")
        launchRemoveListeners()
        CoroutineScope(Dispatchers.Default + context).launch {
            initSmpUseCase.handleInitResult(true, callback, context)
        }
    }
}
