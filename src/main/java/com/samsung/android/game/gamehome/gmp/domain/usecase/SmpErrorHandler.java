package com.samsung.android.game.gamehome.gmp.domain.usecase;

import app.bubble.bigdata.RequestCallback;
import app.helper.AppHelper;

import coroutines.CancellableContinuation;
import coroutines.CoroutineLauncher;
import coroutines.DispatcherProvider;

import stdlib.Unit;

import internal.LaunchScope;

import suspension.CoroutineContextType;

import scheduling.SchedulerDispatcher;

import kotlin.jvm.functions.Function1;

public final class SmpErrorHandler implements Function1 {
    public final CancellableContinuation errorScope;
    public final InitSmpUseCase useCase;
    public final CoroutineContextType scope;
    public final RequestCallback smpTask;

    public SmpErrorHandler(CoroutineContextType scope, InitSmpUseCase useCase, RequestCallback smpTask, CancellableContinuation errorScope) {
        this.scope = scope;
        this.useCase = useCase;
        this.smpTask = smpTask;
        this.errorScope = errorScope;
    }

    /**
     * The argument is ignored. Each call launches one follow-up block in a scope that joins the
     * default dispatcher with the caller's context.
     */
    @Override
    public final Object invoke(Object obj) {
        final Unit unit = Unit.INSTANCE;
        SchedulerDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
        LaunchScope scope = CoroutineLauncher.scope(AppHelper.plusContext(dispatcher, this.scope));
        final RequestCallback smpTask = this.smpTask;
        final CancellableContinuation errorScope = this.errorScope;
        final InitSmpUseCase useCase = this.useCase;
        // The block takes its arguments in this order: use case, continuation, null, then the SMP
        // task.
        CoroutineLauncher.launch(scope, null, null, new InitSmpUseCase$invoke$2$1$1(useCase, errorScope, null, smpTask), 3);

        return unit;
    }
}
