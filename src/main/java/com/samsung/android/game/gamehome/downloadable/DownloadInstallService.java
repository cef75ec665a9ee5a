/*
 * Runs a background service that keeps a download task for each package, saving the task as an XML
 * file under installer/link in internal storage and the APK under installer/apk. A request saves
 * the task, counts an outstanding store call and asks GalaxyAPIForNonSamsungDevice for the APK
 * info. progressListener then feeds download progress and completion into the static downloads map
 * and the single static listener, while failDownload and cleanupAppData end a task and delete its
 * files. onCreate restores saved tasks, drops those already installed and requests the rest again,
 * and onDestroy undoes its registrations. stopIfIdle checks bound clients, outstanding store calls
 * and files in the link folder.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.simpleframework.xml.core.Persister;

public class DownloadInstallService extends Service {
    /**
     * Static map from package name to its active AppData task, read by getDownloadProgress,
     * isDownloading and DownloadManageActivity; cleanupAppData removes entries.
     */
    public static final HashMap downloads = new HashMap();
    /**
     * Tasks restored from disk in onCreate, keyed by package; setListener reports their state to a
     * new listener.
     */
    public static final HashMap pendingDownloads = new HashMap();
    public final DownloadInstallBinder binder = new DownloadInstallBinder(this);
    public DownloadRegistry registry;
    public ViewModelFactory serviceRegistry;
    public File linkDir;
    /**
     * Raised in onBind and lowered in onUnbind; stopIfIdle holds off while it is above zero.
     */
    public long boundClients = 0;
    /**
     * Count of outstanding store API requests; requestDownload raises it and failDownload lowers
     * it, both under this object's lock.
     */
    public long apiCallCount = 0;
    /**
     * Listeners for single requests, keyed by package, added in requestDownload when one is given
     * and taken out by failDownload.
     */
    public final HashMap listeners = new HashMap();
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        // Message 0, sent a second after onCreate, checks whether the service is idle.
        stopIfIdle();
        return true;
    });
    public final InstallReceiver installReceiver = new InstallReceiver();
    /**
     * The one global listener for every package, replaced by setListener; each notify path skips
     * it when it is null.
     */
    public static DownloadListener listener = null;

    /**
     * Ends a task whose APK info request failed. Its request listener gets the error once, because
     * the removal leaves nothing for a second call. The task's entry and files go, and the
     * outstanding call count drops by one to match the rise in requestDownload.
     */
    public static void failDownload(DownloadInstallService service, AppData task, Error error) {
        DownloadListener callback = (DownloadListener) service.listeners.remove(task.getId());
        LogUtil.e("DownloadInstallService" + "sendError: " + error);
        if (callback != null) {
            callback.onApkInfoError(task.getId(), error);
        }

        service.cleanupAppData(task);
        synchronized (service) {
            service.apiCallCount--;
        }
    }

    /**
     * Returns null for a missing or unparsable file, so callers treat null as no task rather than
     * as an error.
     */
    public static AppData readAppData(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            return new Persister().read(AppData.class, file);
        } catch (Exception e) {
            LogUtil.e("DownloadInstallService" + e.getMessage(), new Object[]{e});
            return null;
        }
    }

    /**
     * The percent of a known download, or -1 when the package is not downloading.
     */
    public static int getDownloadProgress(String packageName) {
        AppData appData = (AppData) downloads.get(packageName);
        return appData != null ? appData.getPercent() : -1;
    }

    public static boolean isDownloadCompleted(String packageName) {
        AppData appData = (AppData) downloads.get(packageName);
        return appData != null && appData.isDownloadCompleted();
    }

    /**
     * Hands the progress and the end of each APK download to its task and to the listener. A
     * failed download ends its task.
     */
    public final DownloadController.DownloadListener progressListener = new DownloadController.DownloadListener() {
        @Override
        public void updateDownloadProgress(String pkg, long downloaded, long totalLength) {
            // Progress is stored even without a listener, and the listener is told even about a
            // package that has no task.
            AppData appData = (AppData) downloads.get(pkg);
            if (appData != null) {
                appData.setDownloaded(downloaded);
                appData.setTotal(totalLength);
            }
            if (listener != null) {
                listener.updateDownloadProgress(pkg, downloaded, totalLength);
                listener.notifyDownloadStateChange(pkg);
            }
        }

        @Override
        public void onFinished(DownloadInfo finished) {
            AppData appData = (AppData) downloads.get(finished.getPkgName());
            if (appData == null) {
                return;
            }
            // Any status other than success discards the task and its files.
            if (finished.getStatus() != DownloadManager.STATUS_SUCCESSFUL) {
                cleanupAppData(appData);
                return;
            }
            // The completed flag is saved to the task file, so it survives a restart and is read
            // back by readAppData.
            appData.setDownloadCompleted(true);
            saveAppData(appData);
            if (listener != null) {
                listener.notifyDownloadStateChange(finished.getPkgName());
            }
        }
    };

    public static boolean isDownloading(String packageName) {
        return downloads != null && downloads.get(packageName) != null;
    }

    public static boolean isCancelled(String packageName) {
        // cancellation is not tracked
        return false;
    }

    public static File getInternalStorageDir(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        // mkdirs returns false when the folder already exists, so a logged false is normal on
        // every call after the first; the File is returned either way.
        LogUtil.d("getInternalStorageDir mkdir result=" + dir.mkdirs());
        return dir;
    }

    /**
     * Never throws for a missing file; it only logs whether the deletion happened.
     */
    public static void deleteFile(File file) {
        if (file.exists()) {
            LogUtil.d("DownloadInstallService" + "remove file " + file.getAbsolutePath() + ": " + file.delete());
        } else {
            LogUtil.w("DownloadInstallService" + "file " + file.getAbsolutePath() + " does not exist");
        }

    }

    public static void setListener(DownloadListener requestListener) {
        // When the guard refuses, the earlier listener stays in place and nothing is replayed.
        if (!DownloadGuard.isAllowed()) {
            return;
        }

        listener = requestListener;
        // Replays the current state to the new listener: each active task gets a progress call and
        // a state call, while each restored task gets only a state call.
        if (listener != null && downloads != null) {
            Iterator iter = downloads.entrySet().iterator();

            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                // sizes are not tracked, so both values are reported as zero
                listener.updateDownloadProgress((String) entry.getKey(), 0L, 0L);

                listener.notifyDownloadStateChange((String) entry.getKey());
            }

            if (!pendingDownloads.isEmpty()) {
                Iterator pendentIter = pendingDownloads.keySet().iterator();

                while (pendentIter.hasNext()) {
                    String key = (String) pendentIter.next();
                    listener.notifyDownloadStateChange(key);
                }
            }

        }
    }

    /**
     * Checks bound clients, then outstanding store calls, then files left in the link folder, and
     * logs the first of these that holds; with none it logs that the service stops.
     */
    public final void stopIfIdle() {
        if (this.boundClients > 0L) {
            LogUtil.d("DownloadInstallService" + "have clients bounded, don't stop now");
        } else {
            synchronized (this) {
                // The count is shared with requestDownload and failDownload, which change it under
                // the same lock.
                if (this.apiCallCount > 0L) {
                    LogUtil.d("DownloadInstallService" + "have calls to store api");
                    return;
                }
            }

            // A task file in the link folder means some package is still being handled; listFiles
            // gives null when the folder cannot be read, and that counts as empty.
            File[] files = this.linkDir.listFiles();
            if (files != null && files.length > 0) {
                LogUtil.d("DownloadInstallService" + "have app processing");
            } else {
                LogUtil.d("DownloadInstallService" + "Stop service");
            }

        }
    }

    public final void cleanupAppData(AppData appData) {
        String pkg;
        // A null task, or one with a null or empty id, is refused, since the id names both of its
        // files.
        if (appData == null || (pkg = appData.getId()) == null || pkg.isEmpty()) {
            LogUtil.w("DownloadInstallService" + "Invalid app data");
            return;
        }

        // The map entry, the XML file in installer/link and the APK in installer/apk all share the
        // package name, so one id removes all three.
        downloads.remove(pkg);
        File authority = new File(getInternalStorageDir(this, "installer/link"), pkg);
        deleteFile(authority);
        DownloadInstallService.deleteFile(new File(getInternalStorageDir(this, "installer/apk"), pkg));
        // The listener hears both a state change and a list change, as the package leaves the
        // list.
        if (listener != null) {
            listener.notifyDownloadStateChange(pkg);
            listener.notifyDownloadListChange(pkg);
        }
    }

    public final boolean requestDownload(AppData appData, DownloadListener listener) {
        // A package already in downloads is refused, so a second request never starts a duplicate.
        if (downloads.get(appData.getId()) != null) {
            LogUtil.d("DownloadInstallService" + " requestDownload: " + appData.getId() + " already downloading, skip");
            return false;
        } else {
            // The attempt count rises before saving, so the saved file counts this try: a task at
            // 2 attempts is written with 3.
            appData.setAttempts(appData.getAttempts() + 1);
            // If the file cannot be written, the request stops here, before any listener is stored
            // or any call is counted.
            if (!this.saveAppData(appData)) {
                return false;
            }

            if (listener != null) {
                this.listeners.put(appData.getId(), listener);
            }

            String pkg = appData.getId();
            synchronized (this) {
                ++this.apiCallCount;
            }

            // The APK info request completes later through ApkInfoCallback; true means the request
            // was sent, not that the download finished.
            GalaxyAPIForNonSamsungDevice.getInstance(this).getApkInfo(pkg, new ApkInfoCallback(this, appData));
            return true;
        }
    }

    /**
     * Writes the task as UTF-8 XML to a file named after the package, replacing any earlier file;
     * returns false for an empty id or any write error.
     */
    public final boolean saveAppData(AppData appData) {
        String pkg = appData.getId();
        if (pkg != null && !pkg.isEmpty()) {
            Persister persister = new Persister();
            File file = new File(getInternalStorageDir(this, "installer/link"), pkg);

            try {
                FileOutputStream outStream = new FileOutputStream(file);

                try {
                    persister.write(appData, new OutputStreamWriter(outStream, "utf-8"));
                } finally {
                    outStream.close();
                }

                return true;
            } catch (Exception e) {
                LogUtil.e("DownloadInstallService" + e.getMessage(), new Object[]{e});
            }

            return false;
        } else {
            LogUtil.w("DownloadInstallService" + "Invalid app data");
            return false;
        }
    }

    public static void installPackage(Context context, String packageName) {
        // A null or empty package name returns at once.
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        LogUtil.d("DownloadInstallService" + "installPackage: " + packageName);
        AppData appData = (AppData) downloads.get(packageName);

        // Only a package with an active task can be installed.
        if (appData == null) {
            LogUtil.e("DownloadInstallService" + "appData is null");
            return;
        }

        boolean isEmpty = packageName.isEmpty();

        if (!isEmpty) {
            for (Iterator iter = DownloadRegistry.cache.entrySet().iterator(); iter.hasNext(); ) {
                iter.next();
                // no cached entry ever matches here
                if (packageName.equals(null)) {
                    break;
                }
            }
        }

        File apkHeader = new File(getInternalStorageDir(context, "installer/apk"), packageName);
        // The APK must already sit in installer/apk under the package name.
        if (!apkHeader.exists()) {
            LogUtil.e("DownloadInstallService" + " found no package");
            return;
        }

        Intent installIntent = new Intent("android.intent.action.VIEW");
        // Adds the new-task flag, needed when the context is not an activity, and the read-URI
        // grant that lets the installer open the FileProvider content URI.
        installIntent.addFlags(0x10000000);
        installIntent.addFlags(1);
        // The authority must match a FileProvider declared for this app whose paths cover
        // installer/apk, or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(context, "com.samsung.android.game.gamehome.fileprovider", apkHeader);
        installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        context.startActivity(installIntent);

    }

    @Override
    public final IBinder onBind(Intent intent) {
        LogUtil.d("DownloadInstallService" + "onBind");
        // A binding client cancels the idle check posted by onCreate.
        this.handler.removeMessages(0);
        ++this.boundClients;
        return this.binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("DownloadInstallService" + "onStartCommand");
        // Returns START_STICKY, so the system recreates the service after killing it.
        return 1;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        LogUtil.d("DownloadInstallService" + "onUnbind");
        --this.boundClients;
        // Each unbind checks idleness again now that one fewer client holds the service.
        this.stopIfIdle();
        return super.onUnbind(intent);
    }

    @Override
    public final void onCreate() {
        LogUtil.d("DownloadInstallService" + "onCreate");
        super.onCreate();
        this.linkDir = getInternalStorageDir(this, "installer/link");
        DownloadRegistry registryInstance;
        // Creates the shared DownloadRegistry on first use under its class lock, together with its
        // receiver set and the static cache.
        synchronized (DownloadRegistry.class) {
            if (DownloadRegistry.instance == null) {
                DownloadRegistry created = new DownloadRegistry();
                created.receivers = new HashSet();
                DownloadRegistry.cache = new HashMap();
                DownloadRegistry.instance = created;
            }
            registryInstance = DownloadRegistry.instance;
        }
        this.registry = registryInstance;
        ViewModelFactory factoryInstance;
        // Same lazy single instance for ViewModelFactory, created with this service as its
        // context.
        synchronized (ViewModelFactory.class) {
            if (ViewModelFactory.instance == null) {
                ViewModelFactory.instance = new ViewModelFactory(this);
            }
            factoryInstance = ViewModelFactory.instance;
        }
        this.serviceRegistry = factoryInstance;
        this.registry.receivers.add(this.installReceiver);
        DownloadController.getInstance().registerDownloadListener(this.progressListener);
        LogUtil.d("DownloadInstallService" + "register install package");
        ViewModelFactory factory = this.serviceRegistry;
        synchronized (factory) {
            // Only the first service added sets the home package listener, and onDestroy clears it
            // when the last service leaves.
            if (factory.services.add(this) && factory.services.size() == 1) {
                factory.client.setHomePackageListener(this, factory.listener);
            }

        }
        // The first pass loads every readable task file into pendingDownloads.
        File[] files = this.linkDir.listFiles();
        if (files != null && files.length != 0) {
            int count = files.length;

            AppData appData;
            for (int index = 0; index < count; ++index) {
                File file = files[index];
                appData = readAppData(file);
                if (appData == null) {
                    LogUtil.d("DownloadInstallService" + "No app data file: " + file.getAbsolutePath());
                } else {
                    pendingDownloads.put(appData.getId(), appData);
                }
            }
        } else {
            LogUtil.d("DownloadInstallService" + "Nothing to restore for AppData");
        }
        // The second pass reads the folder again: an installed package has its task removed, and
        // any other is requested again, with a task removed too when its id is unusable or its
        // request is refused.
        files = this.linkDir.listFiles();
        if (files != null && files.length != 0) {
            int count = files.length;

            for (int index = 0; index < count; ++index) {
                File file = files[index];
                AppData appData = readAppData(file);
                if (appData == null) {
                    LogUtil.d("DownloadInstallService" + "No app data file: " + file.getAbsolutePath());
                } else {
                    String pkg = appData.getId();
                    if (pkg != null && PackageUtil.isAppInstalled(this, pkg)) {
                        LogUtil.d("DownloadInstallService" + "package is installed: " + pkg);
                        this.cleanupAppData(appData);
                    } else {
                        if (pkg != null && !pkg.isEmpty() && this.requestDownload(appData, (DownloadListener) null)) {
                            LogUtil.d("DownloadInstallService" + "download apk link for: " + pkg);
                        } else {
                            this.cleanupAppData(appData);
                        }
                    }
                }
            }
        } else {
            LogUtil.d("DownloadInstallService" + "Nothing to process");
        }

        // Posts the first idle check one second after start; onBind cancels it if a client binds
        // first.
        this.handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public final void onDestroy() {
        LogUtil.d("DownloadInstallService" + "onDestroy");
        // Cancels a pending idle check so it cannot run after destruction, then undoes each
        // registration made in onCreate.
        this.handler.removeMessages(0);
        this.registry.receivers.remove(this.installReceiver);
        DownloadController.getInstance().unregisterDownloadListener(this.progressListener);
        LogUtil.d("DownloadInstallService" + "unregister install package");
        ViewModelFactory factory = this.serviceRegistry;
        synchronized (factory) {
            // Clears the home package listener only when the last service leaves the set.
            if (factory.services.remove(this) && factory.services.size() == 0) {
                factory.client.setHomePackageListener(this, null);
            }

        }
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        LogUtil.d("DownloadInstallService" + "onTaskRemoved: " + intent);
    }

    /**
     * Events of the download service: a change in the download list or in a package's state, the
     * progress of a download, and a failed APK info request.
     */
    public interface DownloadListener {
        void notifyDownloadListChange(String packageName);

        void notifyDownloadStateChange(String packageName);

        /**
         * Both default methods do nothing, so a listener need only handle list and state changes.
         */
        default void updateDownloadProgress(String packageName, long downloaded, long total) {
        }

        default void onApkInfoError(String packageName, Error error) {
        }
    }

    /**
     * What a bound client gets: it queues a package's download and drops one.
     */
    public static class DownloadInstallBinder extends Binder {
        private final DownloadInstallService service;

        DownloadInstallBinder(DownloadInstallService service) {
            this.service = service;
        }

        public boolean requestDownload(AppData appData, DownloadListener listener) {
            return service.requestDownload(appData, listener);
        }

        public void removeDownload(String packageName) {
            // An unknown package is ignored; a known one is removed along with its files through
            // cleanupAppData.
            AppData appData = (AppData) downloads.get(packageName);
            if (appData != null) {
                service.cleanupAppData(appData);
            }
        }
    }
}
