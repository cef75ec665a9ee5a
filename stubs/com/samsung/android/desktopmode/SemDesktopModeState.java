/*
 * Stand-in for the Samsung platform's DeX desktop mode state
 * (com.samsung.android.desktopmode.SemDesktopModeState), which only Samsung firmware holds. Callers
 * read its enabled and displayType fields; here desktop mode is off and no display is attached.
 */
package com.samsung.android.desktopmode;

public class SemDesktopModeState {
    public int enabled = 0;
    public int displayType = 0;
}
