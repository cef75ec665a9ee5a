/*
 * The generated component is cast to this type so it can inject a NewLegalWelcomeFragment during
 * its first attach.
 */
package com.samsung.android.game.gamehome.app.welcome;

public interface LegalWelcomeFragmentInjector {
    void inject(NewLegalWelcomeFragment fragment);
}
