/*
 * Builds the detail screen's UI state flow on demand from the view model's loadRequest state flow.
 * That flow is wrapped in a DelegatingFlow, paired with the view model's flatMapLatest lambda, and
 * then passed with the uiState lambda into a TransformFlow. The result is handed over together
 * with the view model's scope, SharingStrategy.of(2) and a starting DetailUiState.
 */
package com.samsung.android.game.gamehome.app.detail;

import flow.SharingStrategy;
import flow.TransformFlow;

import app.flow.DelegatingFlow;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.d_2;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.detail.DetailUiState;

import androidx.lifecycle.ViewModelKt;

public final /* synthetic */ class DetailUiStateProvider implements Function0 {
    public final /* synthetic */ DetailViewModel viewModel;

    public /* synthetic */ DetailUiStateProvider(DetailViewModel detailViewModel) {
        this.viewModel = detailViewModel;
    }

    @Override // functions.Supplier2
    public final Object invoke() {
        DetailViewModel detailViewModel = this.viewModel;
        MutableStateFlow loadRequestFlow = detailViewModel.loadRequest;
        // Each invoke builds a fresh chain and nothing here caches it, so the caller needs to keep
        // the returned flow rather than calling this again.
        return d_2.u(new TransformFlow(d_2.w(new DelegatingFlow(loadRequestFlow, 8), new DetailViewModel$uiState_delegate$lambda$0$$inlined$flatMapLatest$1(detailViewModel, null)), new DetailViewModel$uiState$2$2(detailViewModel, null)), ViewModelKt.getViewModelScope(detailViewModel), SharingStrategy.of(2), new DetailUiState(null, null, false, 31));
    }
}
