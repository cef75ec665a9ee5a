/*
 * One-method contract a component fulfils to inject a CategoryGamesActivity.
 */
package com.samsung.android.game.gamehome.app.category;

public interface CategoryActivityInjector {
    void inject(CategoryGamesActivity activity);
}
