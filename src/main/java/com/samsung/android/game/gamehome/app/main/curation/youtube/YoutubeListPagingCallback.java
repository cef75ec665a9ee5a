/*
 * Paging callback for the YouTube list fragment. Each value it receives is cast to q_2 and passed,
 * together with the fragment, into a coroutine launched through the fragment. invoke returns Unit
 * without waiting for that coroutine to run.
 */
package com.samsung.android.game.gamehome.app.main.curation.youtube;

import androidx.lifecycle.b_2;
import androidx.paging.q_2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class YoutubeListPagingCallback implements Function1 {
    public final YoutubeListFragment fragment;

    public YoutubeListPagingCallback(YoutubeListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        final q_2 it = (q_2) p1;
        final YoutubeListFragment fragment = this.fragment;
        BuildersKt.launch(b_2.d(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new YoutubeListFragment$onViewCreated$1$1(fragment, it, null));
        return Unit.INSTANCE;
    }
}
