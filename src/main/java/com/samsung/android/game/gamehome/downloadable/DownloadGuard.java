package com.samsung.android.game.gamehome.downloadable;

/**
 * The build's switch for the app's own game downloads (the China version downloads and installs
 * games from its store itself). This build allows them.
 */
public final class DownloadGuard {
    private static final boolean DOWNLOADS_ALLOWED = true;

    private DownloadGuard() {
    }

    public static boolean isAllowed() {
        return DOWNLOADS_ALLOWED;
    }
}
