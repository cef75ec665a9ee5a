/*
 * One-method hook through which the component injects a TermsFragment's fields.
 */
package com.samsung.android.game.gamehome.app.setting.terms;

public interface TermsFragmentInjector {
    void injectTermsFragment(TermsFragment fragment);
}
