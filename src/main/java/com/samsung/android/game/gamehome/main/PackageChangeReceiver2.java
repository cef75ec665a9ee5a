package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.common.intent.PackageIntentReceiver;

/**
 * An app installed, removed or changed: the game tab reads its home items again and redraws the
 * popular games (whose install state orders them).
 */
class PackageChangeReceiver2 extends PackageIntentReceiver {
    private final GameFragment fragment;

    PackageChangeReceiver2(GameFragment fragment) {
        this.fragment = fragment;
    }

    private void refresh() {
        fragment.refreshHomeItems();
        fragment.updatePopularGameArea();
    }

    @Override
    public void onAdded(String packageName) {
        refresh();
    }

    @Override
    public void onRemoved(String packageName) {
        refresh();
    }

    @Override
    public void onChanged(String packageName) {
        refresh();
    }

    @Override
    public void onReplaced(String packageName) {
        refresh();
    }
}
