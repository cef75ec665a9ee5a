/*
 * Implemented by the generated component; HiltShowGamesPrefFragment.inject calls it.
 */
package com.samsung.android.game.gamehome.app.setting.showGames;

public interface ShowGamesPrefFragmentInjector {
    void injectShowGamesPrefFragment(ShowGamesPrefFragment showGamesPrefFragment);
}
