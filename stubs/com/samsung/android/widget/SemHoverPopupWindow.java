/*
 * Stand-in for the Samsung platform's hover popup window (com.samsung.android.widget), which only
 * Samsung firmware holds. The project only keeps a reference to one, so it has no members.
 */
package com.samsung.android.widget;

public class SemHoverPopupWindow {
}
