/*
 * The contract the generated component must meet for the base class's injection cast.
 */
package com.samsung.android.game.gamehome.app.test;

public interface TestActivityInjector {
    void injectTestActivity(TestActivity activity);
}
