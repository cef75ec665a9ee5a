package com.samsung.android.game.gamehome.app.main.toolbar;

/**
 * Feature flag for the main toolbar; always enabled.
 */
public abstract class ToolbarFeatures {
    /**
     * Always returns true, so callers never see the toolbar disabled.
     */
    public static boolean isSupported() {
        return true;
    }
}
