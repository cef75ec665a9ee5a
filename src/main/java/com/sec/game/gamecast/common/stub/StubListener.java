/*
 * Callback contract for an app update flow: update check, download URL lookup, APK download with
 * progress, and install. Each phase reports through its own outcome callbacks.
 */
package com.sec.game.gamecast.common.stub;

import com.samsung.android.game.common.stub.StubData;

public interface StubListener {

	void onUpdateCheckFail(StubData stubData);

	void onUpdateAvailable(StubData stubData);

	void onUpdateNotNecessary(StubData stubData);

	void onGetDownloadUrlFail(StubData stubData);

	void onGetDownloadUrlSuccess(StubData stubData);

	void onDownloadApkFail();

	void onDownloadApkSuccess(String downloadPath);

	void onInstallComplete();

	void onDownloadApkProcess(int per, int sumRead);

	void onInstallFailed();

	void onNoMatchingApplication(StubData stubData);

}
