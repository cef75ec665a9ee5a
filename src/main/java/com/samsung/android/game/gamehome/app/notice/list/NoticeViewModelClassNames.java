/*
 * Holds NoticeViewModel's fully qualified class name in a non-final static string.
 */
package com.samsung.android.game.gamehome.app.notice.list;

public abstract class NoticeViewModelClassNames {
   public static String noticeViewModelClassName = "com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel";
}
