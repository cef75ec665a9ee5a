package com.samsung.android.game.gamehome.gmp.domain.usecase;

import app.logging.Forest;

import com.samsung.android.sdk.smp.SmpListeners;

import kotlin.coroutines.CoroutineContext;

public final class SmpPushResultListener implements SmpListeners.SmpPushResultListener {
    // InitSmpUseCase's suspend (Result<Unit>) -> Unit callback.
    public final Object listener;
    public final CoroutineContext scope;

    public SmpPushResultListener(CoroutineContext scope, Object listener) {
        this.scope = scope;
        this.listener = listener;
    }

    @Override
    public final void onFail(String pushType, String errorCode, String message) {
        Forest.error("InitSmpUseCase pushType = " + pushType + ", errorCode = " + errorCode + ", mes = " + message);
        // On failure the listener is notified from the main dispatcher, within the caller's
        // context.
        InitSmpUseCase.onPushFailed(this.scope, this.listener, "push registration failed: " + errorCode);
    }

    @Override
    public final void onSuccess(String pushType, String pushToken) {
        // Only whether a token arrived is logged, never the token itself. The result is reported
        // by the init listener.
        Forest.debug("InitSmpUseCase pushType = " + pushType + ", pushToken = " + (pushToken != null));
    }
}
