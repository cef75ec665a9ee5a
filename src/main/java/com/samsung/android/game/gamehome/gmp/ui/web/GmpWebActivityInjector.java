/*
 * Declares one method through which a component injects a GmpWebActivity.
 */
package com.samsung.android.game.gamehome.gmp.ui.web;

public interface GmpWebActivityInjector {
    void injectGmpWebActivity(GmpWebActivity activity);
}
