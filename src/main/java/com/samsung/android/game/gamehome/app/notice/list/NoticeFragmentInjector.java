/*
 * Lets the base fragment hand a NoticeFragment to its component for injection.
 */
package com.samsung.android.game.gamehome.app.notice.list;

public interface NoticeFragmentInjector {
   void inject(NoticeFragment fragment);
}
