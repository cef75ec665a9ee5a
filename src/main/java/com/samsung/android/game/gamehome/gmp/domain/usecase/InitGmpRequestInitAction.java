package com.samsung.android.game.gamehome.gmp.domain.usecase;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherProvider;

import stdlib.Unit;

import kotlin.Result;

import internal.MainDispatcherHolder;

import scheduling.SchedulerDispatcher;

import kotlin.jvm.functions.Function0;

/**
 * This posts a stored init Result to the main dispatcher. invoke returns before the delivery block
 * runs.
 */
public final class InitGmpRequestInitAction implements Function0 {
    public final InitGmpUseCase gmpUseCase;
    public final Result result;

    public InitGmpRequestInitAction(InitGmpUseCase gmpUseCase, Result result) {
        this.gmpUseCase = gmpUseCase;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        SchedulerDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
        CoroutineLauncher.launch(CoroutineLauncher.scope(MainDispatcherHolder.main), null, null, new InitGmpUseCase$requestInit$1$1$1$1(gmpUseCase, result, null), 3);
        return Unit.INSTANCE;
    }
}
