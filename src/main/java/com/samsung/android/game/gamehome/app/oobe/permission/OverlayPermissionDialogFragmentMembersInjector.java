/*
 * Assigns the given logger straight to an OverlayPermissionDialogFragment's mainLogger field,
 * replacing any earlier value.
 */
package com.samsung.android.game.gamehome.app.oobe.permission;

import com.samsung.android.game.gamehome.logger.MainLogger;

public abstract class OverlayPermissionDialogFragmentMembersInjector {

  public static void injectMainLogger(OverlayPermissionDialogFragment instance,
      MainLogger mainLogger) {
    instance.mainLogger = mainLogger;
  }
}
