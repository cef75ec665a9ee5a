/*
 * Lets a component inject a TermsActivity's members; TermsActivityBase calls it.
 */
package com.samsung.android.game.gamehome.app.oobe;

public interface TermsActivityInjector {
    void injectTermsActivity(TermsActivity termsActivity);
}
