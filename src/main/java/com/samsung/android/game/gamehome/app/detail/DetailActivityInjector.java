/*
 * Declares the single call that injects dependencies into a DetailActivity instance.
 */
package com.samsung.android.game.gamehome.app.detail;

public interface DetailActivityInjector {
    void inject(DetailActivity DetailActivity);
}
