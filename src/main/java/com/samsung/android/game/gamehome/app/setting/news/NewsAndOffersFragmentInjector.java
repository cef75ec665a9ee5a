/*
 * Implemented by the generated component; HiltNewsAndOffersFragment.inject calls it once per
 * fragment.
 */
package com.samsung.android.game.gamehome.app.setting.news;

public interface NewsAndOffersFragmentInjector {
    void injectNewsAndOffersFragment(NewsAndOffersFragment newsAndOffersFragment);
}
