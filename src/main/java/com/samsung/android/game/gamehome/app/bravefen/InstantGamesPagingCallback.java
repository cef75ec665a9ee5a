/*
 * Paging callback for the list fragment. Each value it receives is cast to q_2 and handed,
 * together with the fragment, to a coroutine launched through the fragment. invoke returns Unit
 * without waiting for that coroutine to run.
 */
package com.samsung.android.game.gamehome.app.bravefen;

import androidx.paging.q_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class InstantGamesPagingCallback implements Function1 {
    public final BraveFenFragment fragment;

    public InstantGamesPagingCallback(BraveFenFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        final BraveFenFragment fragment = this.fragment;

        BuildersKt.launch(androidx.lifecycle.b_2.d(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BraveFenFragment$setupRecycler$2$1(fragment, (q_2) p1, null));

        return Unit.INSTANCE;
    }
}
