/*
 * Function1 callback that receives the new hybrid toggle value and launches
 * SettingsViewModel$setHybridEnabled$1 in the fragment view model's scope, returning Unit without
 * waiting.
 */
package com.samsung.android.game.gamehome.app.setting;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.ViewModelKt;

public final class SettingsHybridToggleListener implements Function1 {

    public final SettingsPrefFragment fragment;

    public SettingsHybridToggleListener(SettingsPrefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object s) {
        //Set hybrid state
        SettingsViewModel viewModel = fragment.getViewModel();
        // The argument must be a Boolean: any other type throws ClassCastException and null throws
        // NullPointerException when unboxed.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsViewModel$setHybridEnabled$1(viewModel, ((Boolean) s).booleanValue(), null));
        return Unit.INSTANCE;
    }
}
