/*
 * Deferred step that, when invoked, starts the GMP requestInit block on the main dispatcher with
 * the stored use case and init Result. InitGmpResultHandler builds it, and MarketingResultHandler
 * carries it on to a later processMarketing block.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.Result;


import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function0;

public final class InitGmpRequestInitAction implements Function0 {
    public final InitGmpUseCase gmpUseCase;
    public final Result result;

    public InitGmpRequestInitAction(InitGmpUseCase gmpUseCase, Result result) {
        this.gmpUseCase = gmpUseCase;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // A new Main-dispatcher scope is made on each invoke, so the launch is tied to no caller's
        // lifecycle; invoke returns Unit before the block runs.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitGmpUseCase$requestInit$1$1$1$1(gmpUseCase, result, null));
        return Unit.INSTANCE;
    }
}
