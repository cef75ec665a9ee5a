/*
 * Single method through which the fragment's component injects a MainFragment.
 */
package com.samsung.android.game.gamehome.app.main;

public interface MainFragmentInjector {
    void injectMainFragment(MainFragment mainFragment);
}
