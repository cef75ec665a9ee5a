/*
 * One-method hook through which the component injects a TermsListFragment's fields.
 */
package com.samsung.android.game.gamehome.app.setting.terms;

public interface TermsListFragmentInjector {
    void injectTermsListFragment(TermsListFragment fragment);
}
