package com.samsung.android.game.gamehome.app.category;

import androidx.paging.q_2;

import coroutines.CoroutineLauncher;

import kotlin.jvm.functions.Function1;

import runtime.Unit;

public final /* synthetic */ class CategoryFragmentViewCreatedCallback implements Function1 {
    public final /* synthetic */ CategoryFragment fragment;

    public /* synthetic */ CategoryFragmentViewCreatedCallback(CategoryFragment categoryFragment) {
        this.fragment = categoryFragment;
    }

    @Override // functions.OneArgCallback
    public final Object invoke(Object obj) {
        q_2 loadState = (q_2) obj;
        CategoryFragment categoryFragment = this.fragment;
        CoroutineLauncher.launch(androidx.lifecycle.b_2.d(categoryFragment), null, null, new CategoryFragment$onViewCreated$4$1(categoryFragment, loadState, null), 3);
        return Unit.INSTANCE;
    }
}
