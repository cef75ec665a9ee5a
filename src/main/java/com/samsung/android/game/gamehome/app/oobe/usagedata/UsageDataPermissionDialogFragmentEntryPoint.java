/*
 * Interface the generated component is cast to so it can inject a
 * UsageDataPermissionDialogFragment.
 */
package com.samsung.android.game.gamehome.app.oobe.usagedata;

public interface UsageDataPermissionDialogFragmentEntryPoint {
    void injectFragment(UsageDataPermissionDialogFragment uncheckedFragmentParam);

}
