/*
 * Injector contract the generated component must satisfy for Hilt_LgpdGdprRestrictDialogFragment's
 * cast to succeed.
 */
package com.samsung.android.game.gamehome.app.oobe.restrict;

public interface LgpdGdprRestrictDialogFragmentGeneratedInjector {
    void injectLgpdGdprRestrictDialogFragment(LgpdGdprRestrictDialogFragment lgpdGdprRestrictDialogFragment);
}
