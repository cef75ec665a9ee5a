package com.samsung.android.game.gamehome.app.main;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import state.MainLoadState;

import androidx.lifecycle.ViewModelKt;

public final class MainReloadClickListener implements View.OnClickListener {
    public final MainContentsFragment fragment;

    public MainReloadClickListener(MainContentsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        MainContentsViewModel viewModel = this.fragment.getViewModel();
        // LOADING is set right away, before the reload coroutine runs, so the screen shows loading
        // state even if the coroutine starts later.
        viewModel.loadState.m(null, MainLoadState.LOADING);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MainContentsViewModel$reloadMainContents$1(viewModel, null));
    }
}
