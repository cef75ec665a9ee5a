/*
 * Lets a component inject a ContinuousPlayFragment through its single method.
 */
package com.samsung.android.game.gamehome.app.continuousplay;

public interface ContinuousPlayFragmentInjector {
    void inject(ContinuousPlayFragment fragment);
}
