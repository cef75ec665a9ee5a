package com.samsung.android.game.gamehome.downloadable;

/**
 * The download screen's service listener: a task's progress redraws its rows, a change of the
 * task list reloads the list.
 */
class DownloadListener implements DownloadInstallService.DownloadListener {
    private final DownloadManageActivity activity;

    DownloadListener(DownloadManageActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void notifyDownloadStateChange(String pkgName) {
        activity.runOnUiThread(() -> {
            if (activity.downloadAdapter != null) {
                activity.downloadAdapter.notifyProgressChanged(pkgName);
            }
            if (activity.popularAdapter != null) {
                activity.popularAdapter.notifyPackageChanged(pkgName);
            }
        });
    }

    @Override
    public void notifyDownloadListChange(String state) {
        activity.downloadList.post(new gameui.LoadRunnable(11, activity));
    }
}
