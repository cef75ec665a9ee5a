/*
 * Lets a component inject a DeletingUserDialogFragment's members on attach.
 */
package com.samsung.android.game.gamehome.app.oobe.error;

public interface DeletingUserDialogFragmentInjector {
    void injectDeletingUserDialogFragment(DeletingUserDialogFragment deletingUserDialogFragment);
}
