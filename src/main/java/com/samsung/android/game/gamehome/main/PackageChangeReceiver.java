/*
 * Turns each of the four package events into the same call on the category fragment, passing the
 * package name on unchanged.
 */
package com.samsung.android.game.gamehome.main;

import com.samsung.android.game.common.intent.PackageIntentReceiver;

/**
 * A game installed, removed or changed: the category lists redraw its rows.
 */
class PackageChangeReceiver extends PackageIntentReceiver {
    private final GameCategoryFragment fragment;

    PackageChangeReceiver(GameCategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * All four overrides make this same call, so the fragment cannot tell an install from a
     * removal, change or replacement.
     */
    @Override
    public void onAdded(String packageName) {
        fragment.notifyGamePackageChanged(packageName);
    }

    @Override
    public void onRemoved(String packageName) {
        fragment.notifyGamePackageChanged(packageName);
    }

    @Override
    public void onChanged(String packageName) {
        fragment.notifyGamePackageChanged(packageName);
    }

    @Override
    public void onReplaced(String packageName) {
        fragment.notifyGamePackageChanged(packageName);
    }
}
