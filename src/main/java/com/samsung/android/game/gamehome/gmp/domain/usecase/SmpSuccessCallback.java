/*
 * SMP SDK success callback that continues initialization. On success it launches the checkOptIn
 * step with the use case, its listener and the opt-in flag, on the Default dispatcher combined
 * with the stored GMP session context.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase;

import kotlinx.coroutines.Dispatchers;

import app.helper.AppHelper;

import com.samsung.android.sdk.smp.SmpCallback;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import functions.ListenerFunction;

import suspension.CoroutineContextType;


public final class SmpSuccessCallback implements SmpCallback.Success {
    public final CoroutineContextType gmpSession;
    public final ListenerFunction initUseCase;
    public final boolean isOptIn;
    public final InitSmpUseCase smpUseCase;

    public SmpSuccessCallback(InitSmpUseCase smpUseCase, ListenerFunction initUseCase, boolean isOptIn, CoroutineContextType gmpSession) {
        this.smpUseCase = smpUseCase;
        this.initUseCase = initUseCase;
        this.isOptIn = isOptIn;
        this.gmpSession = gmpSession;
    }

    @Override
    public final void onSuccess(Object unused) {
        // The launch returns at once, so the SDK's calling thread is not held while the opt-in
        // check runs.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(AppHelper.plusContext(Dispatchers.getDefault(), this.gmpSession)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitSmpUseCase$checkOptIn$1(this.smpUseCase, this.initUseCase, this.isOptIn, null));
    }
}
