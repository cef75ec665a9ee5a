/*
 * Holds the same fully qualified NoticeViewModel class name string as NoticeViewModelClassNames.
 */
package com.samsung.android.game.gamehome.app.notice.list;

public abstract class NoticeViewModelClassNamesAlt {
   public static String noticeViewModelClassName = "com.samsung.android.game.gamehome.app.notice.list.NoticeViewModel";
}
