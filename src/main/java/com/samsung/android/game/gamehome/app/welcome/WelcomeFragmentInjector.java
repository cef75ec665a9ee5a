/*
 * The generated component is cast to this type so it can inject a WelcomeFragment during its first
 * attach.
 */
package com.samsung.android.game.gamehome.app.welcome;

public interface WelcomeFragmentInjector {
    void inject(WelcomeFragment fragment);
}
