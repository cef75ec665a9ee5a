package com.samsung.android.game.gamehome.downloadable;

import android.content.pm.PackageInstaller;

import com.samsung.android.game.common.utility.LogUtil;

/**
 * A download service's receiver of install results: a package that installed is no longer a
 * download, and the service's listener hears of it.
 */
public class InstallReceiver implements IHomePackageListener {
    @Override
    public void onPackageInstalled(String packageName, int result) {
        LogUtil.d("InstallReceiver" + "installed " + packageName + ": " + result);
        if (result != PackageInstaller.STATUS_SUCCESS
                || DownloadInstallService.downloads.remove(packageName) == null) {
            return;
        }
        if (DownloadInstallService.listener != null) {
            DownloadInstallService.listener.notifyDownloadStateChange(packageName);
            DownloadInstallService.listener.notifyDownloadListChange(packageName);
        }
    }
}
