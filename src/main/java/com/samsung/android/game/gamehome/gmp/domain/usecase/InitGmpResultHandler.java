package com.samsung.android.game.gamehome.gmp.domain.usecase;

import app.logging.Forest;

import coroutines.CoroutineLauncher;
import coroutines.DispatcherProvider;

import stdlib.Unit;

import kotlin.Result;

import internal.MainDispatcherHolder;

import scheduling.SchedulerDispatcher;
import scheduling.SchedulerHolder;

import kotlin.jvm.functions.Function1;

public final class InitGmpResultHandler implements Function1 {
    // 0: GMP init result, any other value: SMAX init result
    public final int kind;
    public final Object payload;

    /**
     * The first argument becomes payload and the second becomes kind, the reverse of the field
     * declaration order.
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
        switch (kind) {
            case 0: {
                InitGmpUseCase useCase = (InitGmpUseCase) obj2;
                final Result result = (Result) obj;
                // The init Result is not delivered here. It is captured in this action, which is
                // handed to processMarketing on IO.
                final InitGmpRequestInitAction runnableAction = new InitGmpRequestInitAction(useCase, result);
                Forest.debugEmpty();
                SchedulerDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
                CoroutineLauncher.launch(CoroutineLauncher.scope(SchedulerHolder.io), null, null, new InitGmpUseCase$processMarketing$1(useCase, runnableAction, null), 3);
                return unit;
            }

            default: {
                final InitSmaxUseCase useCase2 = (InitSmaxUseCase) obj2;
                final Result result2 = (Result) obj;
                // The size is read before the main-thread block launches, so the log shows the
                // pending count at completion, not after the result is sent.
                final int size = useCase2.pendingRequests.size();
                Forest.debug("complete, send result " + result2 + ", size = " + size);
                SchedulerDispatcher dispatcher = DispatcherProvider.defaultDispatcher;
                CoroutineLauncher.launch(CoroutineLauncher.scope(MainDispatcherHolder.main), null, null, new InitSmaxUseCase$requestInit$1$1$1(useCase2, result2, null), 3);
                return unit;
            }
        }
    }
}
