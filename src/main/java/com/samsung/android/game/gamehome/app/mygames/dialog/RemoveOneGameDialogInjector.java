/*
 * Lets the base dialog pass a RemoveOneGameDialogFragment to its component for injection.
 */
package com.samsung.android.game.gamehome.app.mygames.dialog;

public interface RemoveOneGameDialogInjector {
   void inject(RemoveOneGameDialogFragment fragment);
}
