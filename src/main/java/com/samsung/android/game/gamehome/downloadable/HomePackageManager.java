/*
 * Installs downloaded APKs one at a time. Requests join a concurrent queue, and the single running
 * request is posted to a lazily started handler thread, where it opens the system installer on a
 * FileProvider URI. A package-added broadcast, received on that same thread, clears the running
 * entry when its package name matches, starts the next entry and then tells the listener. The
 * instance lock guards the running entry and the handler, and the thread quits once nothing is
 * running and no listener is set.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.core.content.FileProvider;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class HomePackageManager extends IHomePackageManager {
    private static final String TAG = HomePackageManager.class.getSimpleName();

    private Queue<PackageRunnable> mPackagesToInstall;
    /**
     * Holds at most one entry. It is non-null from the poll in executeThreads until the matching
     * package-added broadcast arrives.
     */
    private PackageRunnable mPackageRunning;
    /**
     * Null until first needed, and null again after stopHandlerThreadIfNeeded quits its looper.
     */
    private Handler mHandler;

    public HomePackageManager(Context context) {
        super(context);
        mPackagesToInstall = new ConcurrentLinkedQueue<>();
    }

    private BroadcastReceiver mInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                return;
            }

            // A missing status extra counts as success, since the package was added.
            int result = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS);
            String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);
            Uri data = intent.getData();
            // Package broadcasts carry a package: URI whose scheme-specific part is the package
            // name.
            String packageName = data != null ? data.getSchemeSpecificPart() : null;
            LogUtil.d(TAG + "PackageInstallerCallback: result [" + result
                    + "], message [" + message
                    + "], packageName [" + packageName + "]");

            if (packageName == null) {
                LogUtil.e(TAG + "package name is null. Something went wrong.");
                return;
            }

            // Checking and clearing mPackageRunning under the same lock as executeThreads stops a
            // broadcast from racing a new submission.
            synchronized (HomePackageManager.this) {
                if (mPackageRunning == null) {
                    LogUtil.w(TAG + "packageRunning is null. Maybe the package "
                            + packageName + " was installed by another app");
                    return;
                }

                // Package-added broadcasts for any other package leave the queue unchanged.
                if (!packageName.equals(mPackageRunning.mPackageName)) {
                    LogUtil.w(TAG + "package name is different from the package thread executed.");
                    LogUtil.w(TAG + "package finished: " + packageName + ", package running: " + mPackageRunning.mPackageName);
                    return;
                }

                finishRunningAndStartNewThread();
            }

            if (result == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                LogUtil.d(TAG + "STATUS_PENDING_USER_ACTION");
            }

            if (result == PackageInstaller.STATUS_SUCCESS) {
                // Records this app as the installer of the new package. This runs outside the
                // lock, after the next install has already been posted.
                mPackageManager.setInstallerPackageName(packageName, context.getApplicationContext().getPackageName());
            }

            if (mHomePackageListener != null) {
                mHomePackageListener.onPackageInstalled(packageName, result);
            }
        }
    };

    @Override
    public void setHomePackageListener(Context context, IHomePackageListener homePackageListener) {
        super.setHomePackageListener(context, homePackageListener);
        if (mHomePackageListener != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addDataScheme("package");
            // Passing the install handler delivers onReceive on the install thread, and starts
            // that thread if it is not already running.
            context.getApplicationContext().registerReceiver(
                    mInstallReceiver,
                    filter,
                    null,
                    getInstallHandler());
        } else {
            // Clearing the listener unregisters the receiver and lets the handler thread stop if
            // nothing is running.
            context.getApplicationContext().unregisterReceiver(mInstallReceiver);
            stopHandlerThreadIfNeeded();
        }
    }

    @Override
    public void installPackage(Context context, String packageName, File apkFile) {
        LogUtil.d(TAG + "request install package: " + packageName);
        // The lambda calls the private overload with the arguments reordered, and it runs only
        // when this entry reaches the head of the queue.
        submit(new PackageRunnable(packageName, () -> installPackage(context, apkFile, packageName)));
    }

    private void submit(PackageRunnable runnable) {
        if (mPackagesToInstall.offer(runnable)) {
            executeThreads();
        } else {
            LogUtil.e(TAG + "Error when insert thread in queue. mPackagesToInstall length: " + mPackagesToInstall.size());
        }
    }

    /**
     * Called once the running entry has finished, so the next queued package starts at once.
     */
    private synchronized void finishRunningAndStartNewThread() {
        mPackageRunning = null;
        executeThreads();
    }

    private synchronized void executeThreads() {
        if (mPackageRunning != null) {
            return;
        }

        // poll removes the head, so an entry sits either in the queue or in mPackageRunning, never
        // in both.
        mPackageRunning = mPackagesToInstall.poll();
        if (mPackageRunning == null) {
            stopHandlerThreadIfNeeded();
            return;
        }

        // Posting returns at once. The entry stays running until its broadcast arrives, not until
        // run() returns.
        getInstallHandler().post(mPackageRunning);
    }

    private synchronized Handler getInstallHandler() {
        if (mHandler == null) {
            HandlerThread thread = new HandlerThread("InstallThread");
            thread.start();
            mHandler = new Handler(thread.getLooper());
        }

        return mHandler;
    }

    private synchronized void stopHandlerThreadIfNeeded() {
        if (mPackageRunning == null && mHomePackageListener == null && mHandler != null) {
            // quitSafely lets messages that are already due finish before the looper stops.
            // Setting mHandler to null makes getInstallHandler start a new thread next time.
            mHandler.getLooper().quitSafely();
            mHandler = null;
        }
    }

    @Override
    public synchronized boolean havePackagesInstalling() {
        return !mPackagesToInstall.isEmpty() || mPackageRunning != null;
    }

    @Override
    public boolean isPackageInstalling(String packageName) {
        synchronized (this) {
            if (mPackageRunning != null && mPackageRunning.mPackageName.equals(packageName)) {
                return true;
            }
        }

        // Scans outside the lock. The concurrent queue's iterator is weakly consistent and never
        // throws ConcurrentModificationException, so the result reflects the queue at some point
        // during the scan.
        for (PackageRunnable runnable : mPackagesToInstall) {
            if (runnable.mPackageName.equals(packageName)) {
                return true;
            }
        }

        return false;
    }

    private void installPackage(Context context, File file, String packageName) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the context may not be an Activity, and the read grant lets
        // the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        final Uri apkURI = FileProvider.getUriForFile(context,
                "com.samsung.android.game.gamehome.fileprovider", file);
        intent.setDataAndType(apkURI, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Wraps an install action together with the package name used to match the completion
     * broadcast.
     */
    private class PackageRunnable implements Runnable {
        private Runnable mRunnable;
        private boolean isRunning;
        private String mPackageName;

        public PackageRunnable(String packageName, Runnable runnable) {
            this.mRunnable = runnable;
            this.isRunning = false;
            this.mPackageName = packageName;
        }

        @Override
        public void run() {
            this.isRunning = true;
            this.mRunnable.run();
        }

        public boolean isRunning() {
            return this.isRunning;
        }
    }
}
