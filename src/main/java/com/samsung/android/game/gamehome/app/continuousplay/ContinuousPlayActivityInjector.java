/*
 * Lets a component inject a ContinuousPlayActivity through its single method.
 */
package com.samsung.android.game.gamehome.app.continuousplay;

public interface ContinuousPlayActivityInjector {
    void inject(ContinuousPlayActivity activity);
}
