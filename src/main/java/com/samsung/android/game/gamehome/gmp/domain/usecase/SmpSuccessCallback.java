package com.samsung.android.game.gamehome.gmp.domain.usecase;

import app.helper.AppHelper;

import com.samsung.android.sdk.smp.SmpCallback;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherProvider;

import functions.ListenerFunction;

import suspension.CoroutineContextType;

import scheduling.SchedulerDispatcher;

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
        SchedulerDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
        // The success argument is ignored. The opt-in check runs in a scope that joins the default
        // dispatcher with gmpSession, and uses the isOptIn value fixed at construction.
        CoroutineLauncher.launch(CoroutineLauncher.scope(AppHelper.plusContext(dispatcher, this.gmpSession)), null, null, new InitSmpUseCase$checkOptIn$1(this.smpUseCase, this.initUseCase, this.isOptIn, null), 3);
    }
}
