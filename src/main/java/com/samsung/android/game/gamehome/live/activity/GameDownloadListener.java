/*
 * Relays download service callbacks to one game's button. Each callback is narrowed to the
 * screen's own package, counts missing from a callback are read from the service, and the redraw
 * is moved onto that screen's main thread.
 */
package com.samsung.android.game.gamehome.live.activity;

import android.app.Activity;

import com.samsung.android.game.gamehome.downloadable.AppData;
import com.samsung.android.game.gamehome.downloadable.DownloadInstallService;

/**
 * The download service listener of a screen with one game's button (the game live list, the live
 * page): a change of that game's download redraws the button (progress, Install, Open).
 */
class GameDownloadListener implements DownloadInstallService.DownloadListener {
    /**
     * Exactly one of these two is non-null, depending on the constructor used; every branch below
     * picks the screen by testing gameList.
     */
    private final GameListDataActivity gameList;
    private final LiveDetailH5Activity livePage;

    GameDownloadListener(GameListDataActivity gameList) {
        this.gameList = gameList;
        this.livePage = null;
    }

    GameDownloadListener(LiveDetailH5Activity livePage) {
        this.gameList = null;
        this.livePage = livePage;
    }

    @Override
    public void updateDownloadProgress(String pkgName, long downloaded, long total) {
        showState(pkgName, downloaded, total);
    }

    @Override
    public void notifyDownloadStateChange(String pkgName) {
        showState(pkgName);
    }

    @Override
    public void notifyDownloadListChange(String pkgName) {
        showState(pkgName);
    }

    private void showState(String pkgName) {
        // State and list changes carry no byte counts, so they are read from the service's
        // downloads map; a null name or a package with no entry gives 0 of 0.
        AppData task = pkgName == null ? null : (AppData) DownloadInstallService.downloads.get(pkgName);
        showState(pkgName, task == null ? 0L : task.getDownloaded(), task == null ? 0L : task.getTotal());
    }

    private void showState(String pkgName, long downloaded, long total) {
        String game = gameList != null ? gameList.gamePackage : livePage.gamePackageName;
        // Compared with the screen's current game at each call, so a callback for any other
        // package is dropped.
        if (pkgName == null || !pkgName.equals(game)) {
            return;
        }
        Activity activity = gameList != null ? gameList : livePage;
        // runOnUiThread runs at once on the main thread and otherwise posts, so the button is
        // redrawn on the UI thread whichever thread the service calls from.
        activity.runOnUiThread(() -> {
            if (gameList != null) {
                gameList.updateDownloadButton(pkgName, downloaded, total);
            } else {
                livePage.updateDownloadButton(pkgName, downloaded, total);
            }
        });
    }
}
