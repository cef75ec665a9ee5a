/*
 * The generated component is cast to this type so it can inject a RequestInfoDialogFragment;
 * InjectableDialogFragment calls it on first attach.
 */
package com.samsung.android.game.gamehome.app.test.dialog;

public interface DialogFragmentInjector {
    void injectDialog(RequestInfoDialogFragment fragment);
}
