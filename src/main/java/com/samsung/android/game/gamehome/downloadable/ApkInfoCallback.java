/*
 * Handles the Retrofit result of one APK info call for one AppData task. A usable answer stores
 * the APK info and total size on the task, saves it through the service, enters it in the shared
 * downloads map under its package id, and hands the address and a target path to
 * DownloadController. The service's apiCallCount is then lowered under the service's lock, and the
 * static listener, if set, hears of the state and list change. Every other outcome goes to
 * failDownload with an Error built from whatever is known.
 */
package com.samsung.android.game.gamehome.downloadable;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The store's answer to a download service's APK info request. With a download address (result
 * code 1), the task keeps the APK info and the APK is fetched into installer/apk; any other answer
 * or a failed call ends the task through failDownload.
 */
class ApkInfoCallback implements Callback<APKInfo> {
    private final DownloadInstallService service;
    private final AppData appData;

    ApkInfoCallback(DownloadInstallService service, AppData appData) {
        this.service = service;
        this.appData = appData;
    }

    @Override
    public void onResponse(Call<APKInfo> call, Response<APKInfo> response) {
        APKInfo apkInfo = response.body();
        // A null body, a result code other than 1 or a missing address all fail; for example, a
        // body with code 2 fails with Error("2", its result message).
        if (apkInfo == null || apkInfo.getResultCode() != 1 || apkInfo.getDownloadURI() == null) {
            // With no body, the Error carries the HTTP status code and message instead.
            DownloadInstallService.failDownload(service, appData, apkInfo == null
                    ? new Error(String.valueOf(response.code()), response.message())
                    : new Error(String.valueOf(apkInfo.getResultCode()), apkInfo.getResultMsg()));
            return;
        }
        String pkg = appData.getId();
        appData.setApkInfo(apkInfo);
        appData.setTotal(apkInfo.getContentSize());
        service.saveAppData(appData);
        DownloadInstallService.downloads.put(pkg, appData);
        // The file is named by the package id inside installer/apk, so each package maps to one
        // path.
        File apk = new File(DownloadInstallService.getInternalStorageDir(service, "installer/apk"), pkg);
        DownloadController.getInstance().requestDownload(pkg, apkInfo.getDownloadURI(), apk.getAbsolutePath());
        // The count is shared with the service, so it is changed while holding the service's
        // monitor.
        synchronized (service) {
            service.apiCallCount--;
        }
        if (DownloadInstallService.listener != null) {
            DownloadInstallService.listener.notifyDownloadStateChange(pkg);
            DownloadInstallService.listener.notifyDownloadListChange(pkg);
        }
    }

    @Override
    public void onFailure(Call<APKInfo> call, Throwable t) {
        LogUtil.e("ApkInfoCallback" + t.getMessage(), new Object[]{t});
        // A failed call is reported with code "-1" and the throwable's message.
        DownloadInstallService.failDownload(service, appData, new Error("-1", t.getMessage()));
    }
}
