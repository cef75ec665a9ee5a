/*
 * Forwards each emitted q_2 value to a coroutine launched in a scope taken from
 * ContinuousPlayFragment, passing along the value and the fragment. The callback itself returns
 * Unit straight away.
 */
package com.samsung.android.game.gamehome.app.continuousplay;

import androidx.paging.q_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final /* synthetic */ class ContinuousPlayInitCallback implements Function1 {
    public final /* synthetic */ ContinuousPlayFragment fragment;

    public /* synthetic */ ContinuousPlayInitCallback(ContinuousPlayFragment continuousPlayFragment) {
        this.fragment = continuousPlayFragment;
    }

    @Override // functions.OneArgCallback
    public final Object invoke(Object obj) {
        q_2 loadState = (q_2) obj;
        ContinuousPlayFragment continuousPlayFragment = this.fragment;
        // Here the argument order is the value and then the fragment. Each call starts a separate
        // coroutine, so values are not merged or replaced.
        BuildersKt.launch(androidx.lifecycle.b_2.d(continuousPlayFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ContinuousPlayFragment$initViewModel$1$1(loadState, continuousPlayFragment, null));
        return Unit.INSTANCE;
    }
}
