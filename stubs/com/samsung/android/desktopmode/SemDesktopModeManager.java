/*
 * Stand-in for the Samsung platform's DeX desktop mode manager
 * (com.samsung.android.desktopmode.SemDesktopModeManager), which only Samsung firmware holds. This
 * machine has no desktop mode, so it is never on.
 */
package com.samsung.android.desktopmode;

public class SemDesktopModeManager {
    public static boolean isDesktopMode() {
        return false;
    }

    /** The current desktop mode state: here always off (no DeX on this machine). */
    public SemDesktopModeState getDesktopModeState() {
        return new SemDesktopModeState();
    }
}
