/*
 * Keeps one shared instance that starts and binds the download-install service and listens for
 * package-added broadcasts. getInstance must run first. Its constructor starts the service, binds
 * it and registers the receiver. The binder only arrives later through the connection callback, so
 * installDirectly and removeDownload quietly return until then. When a package is reported added,
 * its download is removed through the binder, and destory unregisters the receiver.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.samsung.android.game.common.intent.PackageIntentReceiver;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;

public class DownloadManagerForNSSDevice {

    private static DownloadManagerForNSSDevice downloadManager;

    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected; it is static so the static
     * install and remove methods can reach it.
     */
    private static DownloadInstallService.DownloadInstallBinder mDownloadInstallBinder;

    private static Context mContext;
    private final IntentFilter packageIntentFilter = PackageIntentReceiver.createIntentFilter();

    private static PackageIntentReceiver mPackageIntentReceiver;

    private DownloadManagerForNSSDevice(Context context) {
        mContext = context;
        init();
    }

    /**
     * Only the first caller's context is stored; later calls return the existing instance and
     * ignore their context.
     */
    public static DownloadManagerForNSSDevice getInstance(Context context) {
        if (downloadManager == null) {
            LogUtil.d("downloadManager is null");
            downloadManager = new DownloadManagerForNSSDevice(context);
        }
        return downloadManager;
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtil.d("onServiceConnected");
            mDownloadInstallBinder = (DownloadInstallService.DownloadInstallBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtil.d("onServiceDisconnected");
            mDownloadInstallBinder = null;
        }
    };

    private void initReceiverCategory() {
        mPackageIntentReceiver = new PackageIntentReceiver() {
            @Override
            public void onAdded(String packageName) {
                // A package that has just been installed no longer needs its download entry, so it
                // is dropped here.
                removeDownload(packageName);
            }

            private void updateDownloadBtn(String pkg) {

            }
            @Override
            public void onRemoved(String packageName) {

            }
        };
    }

    private void init() {
        Intent intent = new Intent(mContext, DownloadInstallService.class);
        // The service is started before binding so that it keeps running on its own and does not
        // depend only on this binding.
        mContext.startService(intent);
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
        initReceiverCategory();
        // The receiver is registered on the application context, and destory unregisters it from
        // that same context.
        mContext.getApplicationContext().registerReceiver(mPackageIntentReceiver, packageIntentFilter);
    }

    public static void installDirectly(String packageName, String source_url, String apk_url) {
        if (mDownloadInstallBinder == null) {
            LogUtil.e("mDownloadInstallBinder is null");
            return;
        }
        if (packageName == null || packageName.isEmpty()) {
            return;
        }

        // Already-installed packages are skipped, so no download is requested for them.
        if (PackageUtil.isAppInstalled(mContext, packageName)) {
            LogUtil.i(packageName + " is already installed");
            return;
        }

        mDownloadInstallBinder.requestDownload(new AppData(packageName, source_url, apk_url),null);
    }

    public static void removeDownload(String pkg) {
        // the service may not be bound yet or may have disconnected
        if (mDownloadInstallBinder == null) {
            return;
        }
        mDownloadInstallBinder.removeDownload(pkg);
    }

    public static void destory() {
        // The reference is cleared after unregistering, so a second call does nothing.
        if (mPackageIntentReceiver != null) {
            mContext.getApplicationContext().unregisterReceiver(mPackageIntentReceiver);
            mPackageIntentReceiver = null;
        }
    }
}
