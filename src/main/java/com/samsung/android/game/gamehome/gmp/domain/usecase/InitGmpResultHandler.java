/*
 * Callback that receives an init Result and routes it by kind. For GMP it wraps the result in an
 * InitGmpRequestInitAction and starts marketing processing on IO. For SMAX it logs the pending
 * request count and posts the result to requestInit on the main dispatcher.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase;

import kotlinx.coroutines.Dispatchers;

import app.logging.Forest;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.Result;


import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.jvm.functions.Function1;

public final class InitGmpResultHandler implements Function1 {
    // 0: GMP init result, any other value: SMAX init result
    public final int kind;
    public final Object payload;

    /**
     * Arguments are crossed: the first, named kind, becomes payload (the use case), and the int
     * named payload becomes kind. So new InitGmpResultHandler(useCase, 0) builds a GMP handler.
     */
    public InitGmpResultHandler(Object kind, int payload) {
        this.kind = payload;
        this.payload = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        Object obj2 = this.payload;
        // payload's type must match kind, or the cast throws ClassCastException: 0 needs an
        // InitGmpUseCase and any other value an InitSmaxUseCase. obj must be a kotlin.Result.
        switch (kind) {
            case 0: {
                InitGmpUseCase useCase = (InitGmpUseCase) obj2;
                final Result result = (Result) obj;
                final InitGmpRequestInitAction runnableAction = new InitGmpRequestInitAction(useCase, result);
                Forest.debugEmpty();
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitGmpUseCase$processMarketing$1(useCase, runnableAction, null));
                return unit;
            }

            default: {
                final InitSmaxUseCase useCase2 = (InitSmaxUseCase) obj2;
                final Result result2 = (Result) obj;
                // The size is read here only for the log line.
                final int size = useCase2.pendingRequests.size();
                Forest.debug("complete, send result " + result2 + ", size = " + size);
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitSmaxUseCase$requestInit$1$1$1(useCase2, result2, null));
                return unit;
            }
        }
    }
}
