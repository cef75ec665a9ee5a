/*
 * Lets the base activity hand a NoticeActivity to its component for field injection.
 */
package com.samsung.android.game.gamehome.app.notice;

public interface NoticeActivityInjector {
   void inject(NoticeActivity activity);
}
