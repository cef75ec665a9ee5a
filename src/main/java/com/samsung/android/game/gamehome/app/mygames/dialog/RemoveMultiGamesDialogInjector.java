/*
 * Lets the base dialog pass a RemoveMultiGamesDialogFragment to its component for injection.
 */
package com.samsung.android.game.gamehome.app.mygames.dialog;

public interface RemoveMultiGamesDialogInjector {
   void inject(RemoveMultiGamesDialogFragment fragment);
}
