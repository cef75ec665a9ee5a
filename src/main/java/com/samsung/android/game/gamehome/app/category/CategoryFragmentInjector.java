/*
 * One-method contract a component fulfils to inject a CategoryFragment.
 */
package com.samsung.android.game.gamehome.app.category;

public interface CategoryFragmentInjector {
    void inject(CategoryFragment fragment);
}
