/*
 * The generated component is cast to this type so it can inject a TurkiyeWelcomeFragment during
 * its first attach.
 */
package com.samsung.android.game.gamehome.app.welcome.turkiye;

public interface TurkiyeWelcomeFragmentInjector {
    void inject(TurkiyeWelcomeFragment fragment);
}
