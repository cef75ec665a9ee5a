/*
 * Holds the multi-ad card state. adState starts as a flow holding null, and adConfig starts as a
 * card built around that same flow, with empty text fields, false and 0. initialize launches, in
 * the caller's scope, a coroutine given this delegate and the callback, and returns without
 * waiting for it.
 */
package com.samsung.android.game.gamehome.app.main.ad;

import adcard.MultiAdCard;

import kotlin.jvm.functions.Function0;

import com.samsung.android.game.gamehome.app_domain.usecase.main.ad.MultiAdTask;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import flow.StateFlows;

import kotlinx.coroutines.flow.MutableStateFlow;

import scope.LaunchScope;

public final class MultiAdFeatureDelegate {
    public final MultiAdTask useCase;
    public boolean initialized;
    public final MutableStateFlow adState;
    public MultiAdCard adConfig;

    public MultiAdFeatureDelegate(MultiAdTask useCase) {
        this.useCase = useCase;
        this.adState = StateFlows.create(null);
        this.adConfig = new MultiAdCard("", this.adState, false, 0, "", "", "");
    }

    public final void initialize(LaunchScope scope, Function0 callback) {
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MultiAdFeatureDelegate$initialize$1$1(this, callback, null));
    }
}
