/*
 * Function0 callback that asks the fragment's SettingsViewModel to dismiss the update card by
 * launching SettingsViewModel$dismissUpdateCard$1 in the view model's scope, then returns without
 * waiting for it.
 */
package com.samsung.android.game.gamehome.app.setting;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.ViewModelKt;

/**
 * 업데이트 카드를 닫는 작업을 {@link SettingsViewModel} 에 요청합니다.
 */
public final class SettingsDismissUpdateCardAction implements Function0 {

    public final SettingsPrefFragment fragment;

    public SettingsDismissUpdateCardAction(SettingsPrefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SettingsViewModel viewModel = fragment.getViewModel();
        // The coroutine runs in viewModelScope, so it outlives this call and is cancelled when the
        // view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsViewModel$dismissUpdateCard$1(viewModel, null));
        // Returns Unit.INSTANCE whatever the outcome of the dismiss request.
        return Unit.INSTANCE;
    }
}
