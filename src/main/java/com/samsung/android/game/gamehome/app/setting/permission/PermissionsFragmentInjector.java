/*
 * Implemented by the generated component; HiltPermissionsFragment.inject calls it.
 */
package com.samsung.android.game.gamehome.app.setting.permission;

public interface PermissionsFragmentInjector {
    void injectPermissionsFragment(PermissionsFragment permissionsFragment);
}
