/*
 * Cast target Hilt_ForceUpdateDialogFragment uses to inject itself through its component.
 */
package com.samsung.android.game.gamehome.app.oobe.update;

public interface ForceUpdateDialogFragmentGeneratedInjector {
    void injectForceUpdateDialogFragment(ForceUpdateDialogFragment forceUpdateDialogFragment);
}
