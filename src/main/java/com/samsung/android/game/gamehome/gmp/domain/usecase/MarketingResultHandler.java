/*
 * Continuation callback for two consent flows, chosen by the constructor that built it. Kind 0
 * takes the marketing send result and continues GMP init on IO with the use case, the marketing
 * flag and the pending InitGmpRequestInitAction. Kind 1 starts the alarm consent update on IO in a
 * scope that cannot be cancelled.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.NonCancellable;

import app.logging.Forest;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import coroutines.NonCancellableJob;

import kotlin.Unit;

import suspension.CoroutineContextType;

import kotlinx.coroutines.CoroutineDispatcher;

import strings.HashCombiner;

import kotlin.jvm.functions.Function1;

public final class MarketingResultHandler implements Function1 {
    // 0: GMP marketing result, 1: alarm consent update
    public final int kind;
    public final boolean first;
    public final Object second;
    public final Object payload;

    /**
     * Sets kind 0. The parameter named kind is the InitGmpUseCase and goes to second, while the
     * action goes to payload.
     */
    public MarketingResultHandler(InitGmpUseCase kind, boolean first, InitGmpRequestInitAction action) {
        this.kind = 0;
        this.second = kind;
        this.first = first;
        this.payload = action;
    }

    /**
     * Sets kind 1. The context goes to second, and the consents use case, here named kind, goes to
     * payload.
     */
    public MarketingResultHandler(CoroutineContextType action, UpdateGmpConsentsUseCase kind, boolean first) {
        this.kind = 1;
        this.second = action;
        this.payload = kind;
        this.first = first;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        final Unit unit = Unit.INSTANCE;
        boolean isMarketing = this.first;
        Object action = this.payload;
        Object obj2 = this.second;
        switch (kind) {
            case 0: {
                InitGmpUseCase gmpUseCase = (InitGmpUseCase) obj2;
                InitGmpRequestInitAction action2 = (InitGmpRequestInitAction) action;
                // obj must be a Boolean telling whether sending marketing succeeded. It is only
                // logged; the launched block gets isMarketing instead.
                Forest.debug(HashCombiner.concat("processMarketing: sendMarketing success = ", (Boolean) obj));
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitGmpUseCase$processMarketing$1$1$1(gmpUseCase, isMarketing, action2, null));
                return unit;
            }

            default: {
                CoroutineContextType coroutineContext = (CoroutineContextType) obj2;
                UpdateGmpConsentsUseCase gmpUseCase2 = (UpdateGmpConsentsUseCase) action;
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // Context elements added later replace earlier ones with the same key. So IO
                // replaces any dispatcher in the caller's context and NonCancellable replaces its
                // Job, and cancelling the caller does not stop the consent update.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(coroutineContext.plus(Dispatchers.getIO()).plus(NonCancellable.INSTANCE)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateGmpConsentsUseCase$tryUpdateAlarmConsent$2$1(gmpUseCase2, isMarketing, null));
                return unit;
            }
        }

    }
}
