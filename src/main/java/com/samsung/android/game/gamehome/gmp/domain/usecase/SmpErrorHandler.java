/*
 * Callback that, when invoked, launches the InitSmpUseCase continuation block on the Default
 * dispatcher combined with a stored context. It passes the use case, the SMP task and the
 * suspended caller's pending CancellableContinuation.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase;

import kotlinx.coroutines.Dispatchers;

import app.bubble.bigdata.RequestCallback;
import app.helper.AppHelper;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import internal.LaunchScope;

import suspension.CoroutineContextType;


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

    @Override
    public final Object invoke(Object obj) {
        final Unit unit = Unit.INSTANCE;
        // The scope joins Default with the stored context through AppHelper.plusContext, so the
        // block runs off the calling thread with that context's elements.
        LaunchScope scope = CoroutineScopeKt.CoroutineScope(AppHelper.plusContext(Dispatchers.getDefault(), this.scope));
        final RequestCallback smpTask = this.smpTask;
        final CancellableContinuation errorScope = this.errorScope;
        final InitSmpUseCase useCase = this.useCase;
        // The handler neither resumes nor cancels errorScope itself; it only hands it to the
        // block, and it returns Unit before the block runs.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitSmpUseCase$invoke$2$1$1(useCase, errorScope, null, smpTask));

        return unit;
    }
}
