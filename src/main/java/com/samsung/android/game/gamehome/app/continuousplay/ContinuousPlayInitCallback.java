package com.samsung.android.game.gamehome.app.continuousplay;

import androidx.paging.q_2;

import coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function1;

import runtime.Unit;

public final /* synthetic */ class ContinuousPlayInitCallback implements Function1 {
    public final /* synthetic */ ContinuousPlayFragment fragment;

    public /* synthetic */ ContinuousPlayInitCallback(ContinuousPlayFragment continuousPlayFragment) {
        this.fragment = continuousPlayFragment;
    }

    @Override // functions.OneArgCallback
    public final Object invoke(Object obj) {
        q_2 loadState = (q_2) obj;
        ContinuousPlayFragment continuousPlayFragment = this.fragment;
        CoroutineLauncher.launch(androidx.lifecycle.b_2.d(continuousPlayFragment), null, null, new ContinuousPlayFragment$initViewModel$1$1(loadState, continuousPlayFragment, null), 3);
        return Unit.INSTANCE;
    }
}
