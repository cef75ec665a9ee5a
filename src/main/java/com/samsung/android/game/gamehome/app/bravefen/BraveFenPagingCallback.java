package com.samsung.android.game.gamehome.app.bravefen;

import androidx.paging.q_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import coroutine.CoroutineLauncher;

/**
 * Passes each paging value to the fragment's recycler setup, inside a coroutine launched from a
 * scope tied to the fragment.
 */
public final class BraveFenPagingCallback implements Function1 {
    public final BraveFenFragment fragment;

    public BraveFenPagingCallback(BraveFenFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        final BraveFenFragment fragment = this.fragment;

        // Every call starts a new coroutine. Earlier ones are not cancelled here.
        CoroutineLauncher.launch(androidx.lifecycle.b_2.d(fragment), null, null, new BraveFenFragment$setupRecycler$2$1(fragment, (q_2) p1, null), 3);

        return Unit.INSTANCE;
    }
}
