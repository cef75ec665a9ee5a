package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.common.event.ILocalEventCallback;

/** The home items' database changed: the game tab reads its items again. */
class DbChangedListener implements ILocalEventCallback {
    private final GameFragment fragment;

    DbChangedListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String eventType, String... params) {
        fragment.refreshHomeItems();
    }
}
