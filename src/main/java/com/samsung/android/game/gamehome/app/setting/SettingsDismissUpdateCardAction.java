package com.samsung.android.game.gamehome.app.setting;

import gz.x_2;

import hy.q_2;

import vy.a_2;

import y4.n0_2;

/**
 * 업데이트 카드를 닫는 작업을 {@link SettingsViewModel} 에 요청합니다.
 */
public final class SettingsDismissUpdateCardAction implements a_2 {

    public final SettingsPrefFragment fragment;

    public SettingsDismissUpdateCardAction(SettingsPrefFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        SettingsViewModel viewModel = fragment.getViewModel();
        // Each call starts its own dismiss request; repeated calls are not merged here.
        x_2.n(n0_2.h(viewModel), null, null, new SettingsViewModel$dismissUpdateCard$1(viewModel, null), 3);
        // Returns q_2.a whatever the outcome of the dismiss request.
        return q_2.a;
    }
}
