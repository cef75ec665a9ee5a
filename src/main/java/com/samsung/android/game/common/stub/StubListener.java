/*
 * Callback contract for the stub update flow, with one method per outcome: update-check result,
 * missing permission, download-URL result, download progress as current and total size, APK
 * download result and install result.
 */
package com.samsung.android.game.common.stub;

public interface StubListener {
    void onNoMatchingApplication(StubData stubData);
    void onUpdateAvailable(StubData stubData);
    void onUpdateNotNecessary(StubData stubData);
    void onUpdateCheckFail(StubData stubData);
    void onPermissionNotGranted(String permission);
    void onGetDownloadUrlSuccess(StubData stubData);
    void onGetDownloadUrlFail(StubData stubData);
    void onDownloadProgress(int downloadSize, int totalSize);
    void onDownloadApkSuccess(String filePath);
    void onDownloadApkFail();
    void onInstallFailed();
    void onInstallComplete();
}
