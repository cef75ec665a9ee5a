/*
 * Callback that takes each emitted q_2 value and hands it, together with the fragment, to a
 * coroutine launched in a scope taken from CategoryFragment. It does no work itself and returns
 * Unit at once.
 */
package com.samsung.android.game.gamehome.app.category;

import androidx.paging.q_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final /* synthetic */ class CategoryFragmentViewCreatedCallback implements Function1 {
    public final /* synthetic */ CategoryFragment fragment;

    public /* synthetic */ CategoryFragmentViewCreatedCallback(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override // functions.OneArgCallback
    public final Object invoke(Object obj) {
        q_2 loadState = (q_2) obj;
        CategoryFragment categoryFragment = this.fragment;
        // Every call launches its own coroutine, so values that arrive close together each get a
        // separate coroutine rather than replacing one another.
        BuildersKt.launch(androidx.lifecycle.b_2.d(categoryFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryFragment$onViewCreated$4$1(categoryFragment, loadState, null));
        return Unit.INSTANCE;
    }
}
