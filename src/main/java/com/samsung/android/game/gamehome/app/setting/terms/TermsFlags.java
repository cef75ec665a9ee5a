/*
 * Feature flag whose isEnabled check always returns true, taking no input.
 */
package com.samsung.android.game.gamehome.app.setting.terms;

public abstract class TermsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
