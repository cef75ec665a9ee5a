/*
 * Lets the base activity hand a LibrarySettingActivity to its component for field injection.
 */
package com.samsung.android.game.gamehome.app.mygames.addapps.setting;

public interface LibrarySettingInjector {
   void inject(LibrarySettingActivity activity);
}
