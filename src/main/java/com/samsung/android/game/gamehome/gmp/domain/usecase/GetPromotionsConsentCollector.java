/*
 * Reacts to each marketing consent value from a flow by logging it and starting a promotions
 * request in the given scope. The use case, result channel and enabled flag are carried into the
 * launched block.
 */
package com.samsung.android.game.gamehome.gmp.domain.usecase;

import app.logging.Forest;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import channels.ResultChannel;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import strings.HashCombiner;

public final class GetPromotionsConsentCollector implements FlowCollector {
    public final CoroutineScope consent;
    public final boolean enabled;
    public final GetPromotionsUseCase useCase;
    public final ResultChannel flow;

    public GetPromotionsConsentCollector(CoroutineScope consent, GetPromotionsUseCase useCase, ResultChannel flow, boolean enabled) {
        this.consent = consent;
        this.useCase = useCase;
        this.flow = flow;
        this.enabled = enabled;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Forest.debug(HashCombiner.concat("marketing = ", (Boolean) value));
        BuildersKt.launch(this.consent, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GetPromotionsUseCase$invoke$1$1$2$1(this.useCase, this.flow, this.enabled, null));
        return Unit.INSTANCE;
    }
}
