/*
 * Injector contract that Hilt_OverlayPermissionDialogFragment casts its generated component to
 * before injecting.
 */
package com.samsung.android.game.gamehome.app.oobe.permission;

public interface OverlayPermissionDialogFragmentGeneratedInjector {

  void injectOverlayPermissionDialogFragment(
      OverlayPermissionDialogFragment overlayPermissionDialog);
}
