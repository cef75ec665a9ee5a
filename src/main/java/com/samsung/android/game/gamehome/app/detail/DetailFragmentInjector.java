/*
 * Declares the one call through which a DetailFragment receives its injected members.
 */
package com.samsung.android.game.gamehome.app.detail;

public interface DetailFragmentInjector {
    void inject(DetailFragment DetailFragment);
}
