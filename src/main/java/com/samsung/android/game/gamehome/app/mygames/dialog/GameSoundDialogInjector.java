/*
 * Lets the base dialog hand a GameSoundDialogFragment to its component for injection.
 */
package com.samsung.android.game.gamehome.app.mygames.dialog;

public interface GameSoundDialogInjector {
   void inject(GameSoundDialogFragment fragment);
}
