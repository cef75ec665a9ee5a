/*
 * Declares the single call that hands an AgeDialogFragment its injected members.
 */
package com.samsung.android.game.gamehome.app.dialog;

public interface AgeDialogFragmentInjector {
    void inject(AgeDialogFragment AgeDialogFragment);
}
