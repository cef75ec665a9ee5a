/*
 * Declares the member-injection method that DeletePlayLogDataHiltDialogFragment.inject() calls
 * after casting its generated component to this interface.
 */
package com.samsung.android.game.gamehome.app.profile.setting;

public interface DeletePlayLogDataInjector {
  void inject(DeletePlayLogDataDialogFragment deletePlayLogDataDialogFragment);
}
