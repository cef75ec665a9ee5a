package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.common.event.ILocalEventCallback;

/** DeX mode started or ended: the game tab reads its items again (DeX hides some of them). */
class DexStatusListener implements ILocalEventCallback {
    private final GameFragment fragment;

    DexStatusListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, String... params) {
        fragment.refreshHomeItems();
    }
}
