/*
 * Single method through which the fragment's component injects a MainContentsFragment.
 */
package com.samsung.android.game.gamehome.app.main;

public interface MainContentsFragmentInjector {
    void injectMainContentsFragment(MainContentsFragment mainContentsFragment);
}
