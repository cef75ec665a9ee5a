package com.samsung.android.game.gamehome.downloadable;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.fragment.app.i0_2;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.utility.PackageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;
import java.util.TimeZone;

import org.simpleframework.xml.core.g1_2;
import org.simpleframework.xml.core.j0_2;
import org.simpleframework.xml.core.l0_2;
import org.simpleframework.xml.core.o1;
import org.simpleframework.xml.stream.NodeException;

import logging.BindResultLogger;
import gameui.MessageHandler;
import install.InstallReceiver;
import apkinfo.ApkInfoCallback;
import guard.DownloadGuard;

/**
 * Keeps one download task per package as an XML file under installer/link, restores those tasks on
 * create, and requests APK info for each.
 */
public class DownloadInstallService extends Service {
    /**
     * Keyed by package name. It is static so that activities can read it without binding; access
     * is not synchronized.
     */
    public static final HashMap downloads = new HashMap();
    public static final HashMap pendingDownloads = new HashMap();
    public final DownloadBinder binder = new DownloadBinder(this);
    public DownloadRegistry registry;
    public ViewModelFactory serviceRegistry;
    public File linkDir;
    /**
     * boundClients and apiCallCount together gate stopIfIdle; apiCallCount changes only under the
     * service lock.
     */
    public long boundClients = 0;
    public long apiCallCount = 0;
    public final HashMap listeners = new HashMap();
    public final MessageHandler handler = new MessageHandler(1, this);
    public final InstallReceiver installReceiver = new InstallReceiver();
    public static DownloadCallback listener = null;

    /**
     * Error path for an APK info request. The per-package callback is removed so it fires at most
     * once, the task files are deleted, and the call count is balanced against the increment in
     * requestDownload.
     */
    public static void failDownload(DownloadInstallService service, DownloadTask task, DownloadError error) {
        DownloadCallback callback = (DownloadCallback) service.listeners.remove(task.packageName);
        LogUtil.e("DownloadInstallService" + "sendError: " + error);
        if (callback != null) {
            callback.onApkInfoError(task.packageName, task.link, error);
        }

        service.cleanupAppData(task);
        synchronized (service) {
            service.apiCallCount--;
        }
    }

    /**
     * Returns null when the file is missing or on any parse error, so callers treat an unreadable
     * task file like an absent one.
     */
    public static DownloadTask readAppData(File file) {
        if (!file.exists()) {
            return null;
        }
        HashMap filterMap = new HashMap();
        mf.a_2 filterStack = new mf.a_2(2);
        filterStack.b = new Stack();
        mf.a_2 environmentFilter = new mf.a_2(0);
        environmentFilter.b = null;
        filterStack.b(environmentFilter);
        mf.a_2 systemFilter = new mf.a_2(1);
        systemFilter.b = null;
        filterStack.b(systemFilter);
        mf.c_2 mapFilter = new mf.c_2();
        mapFilter.a = null;
        mapFilter.b = filterMap;
        filterStack.b(mapFilter);
        i0_2 strategy = new i0_2((byte) 0, 11);
        of.j_2 format = new of.j_2();
        i6.e_2 matcher = new i6.e_2(10);
        o1 support = new o1(filterStack, matcher, format);
        l0_2 sessionManager = new l0_2(7);
        sessionManager.b = new ThreadLocal();
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            try {
                of.h_2 eventReader = of.r_2.a.e(fileInputStream);
                ga.a_2 nodeReader = new ga.a_2(eventReader);
                of.m_2 root;
                if (((of.o_2) nodeReader.c).isEmpty()) {
                    root = nodeReader.p(null);
                    if (root == null) {
                        throw new NodeException("Document has no root element");
                    }
                } else {
                    root = null;
                }
                g1_2 session = sessionManager.p(true);
                Object result;
                try {
                    j0_2 source = new j0_2(strategy, support, session);
                    source.i();
                    l0_2 targetType = new l0_2(2, DownloadTask.class);
                    result = new org.simpleframework.xml.core.f_2(source, targetType, null).b(root);
                    if (result != null) {
                        source.h(result.getClass());
                    }
                } finally {
                    // The session is released even when conversion throws.
                    sessionManager.a();
                }
                return (DownloadTask) result;
            } finally {
                fileInputStream.close();
            }
        } catch (Exception e) {
            LogUtil.e("DownloadInstallService" + e.getMessage(), new Object[]{e});
            return null;
        }
    }

    public static int getDownloadProgress(String packageName) {
        // progress is not tracked, so a known download always reports 0
        return downloads.get(packageName) != null ? 0 : -1;
    }

    public static boolean isDownloading(String packageName) {
        return downloads != null && downloads.get(packageName) != null;
    }

    public static boolean isCancelled(String packageName) {
        // cancellation is not tracked
        return false;
    }

    /**
     * Creates the directory if needed. mkdirs returns false when the directory already exists, so
     * the logged result does not signal an error.
     */
    public static File getInternalStorageDir(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        LogUtil.d("getInternalStorageDir mkdir result=" + dir.mkdirs());
        return dir;
    }

    public static void deleteFile(File file) {
        if (file.exists()) {
            LogUtil.d("DownloadInstallService" + "remove file " + file.getAbsolutePath() + ": " + file.delete());
        } else {
            LogUtil.w("DownloadInstallService" + "file " + file.getAbsolutePath() + " does not exist");
        }

    }

    /**
     * Replaces the single static listener and replays the current state. Each known download gets
     * progress (0, 0) and a state change, then each pending key gets a state change. Nothing
     * happens while DownloadGuard blocks.
     */
    public static void setListener(DownloadCallback requestListener) {
        if (DownloadGuard.isBlocked()) {
            return;
        }

        listener = requestListener;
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
     * Checks run in order: bound clients, then outstanding store API calls under the lock, then
     * task files left in installer/link.
     */
    public final void stopIfIdle() {
        if (this.boundClients > 0L) {
            LogUtil.d("DownloadInstallService" + "have clients bounded, don't stop now");
        } else {
            synchronized (this) {
                if (this.apiCallCount > 0L) {
                    LogUtil.d("DownloadInstallService" + "have calls to store api");
                    return;
                }
            }

            // listFiles returns null if the directory cannot be read, which counts as nothing in
            // progress.
            File[] files = this.linkDir.listFiles();
            if (files != null && files.length > 0) {
                LogUtil.d("DownloadInstallService" + "have app processing");
            } else {
                LogUtil.d("DownloadInstallService" + "Stop service");
            }

        }
    }

    /**
     * Removes every trace of a package: the map entry, the task file and the downloaded APK, then
     * notifies the listener. A null or empty name is rejected because it would not identify a task
     * file.
     */
    public final void cleanupAppData(DownloadTask appData) {
        String pkg;
        if (appData == null || (pkg = appData.packageName) == null || pkg.isEmpty()) {
            LogUtil.w("DownloadInstallService" + "Invalid app data");
            return;
        }

        downloads.remove(pkg);
        File authority = new File(getInternalStorageDir(this, "installer/link"), pkg);
        deleteFile(authority);
        DownloadInstallService.deleteFile(new File(getInternalStorageDir(this, "installer/apk"), pkg));
        if (listener != null) {
            listener.notifyDownloadStateChange(pkg);
            listener.notifyDownloadListChange(pkg);
        }
    }

    /**
     * Returns false if the package is already in downloads or its task file cannot be written.
     * Otherwise the request is queued and its result arrives on ApkInfoCallback.
     */
    public final boolean requestDownload(DownloadTask appData, DownloadCallback listener) {
        if (downloads.get(appData.packageName) != null) {
            LogUtil.d("DownloadInstallService" + " requestDownload: " + appData.packageName + " already downloading, skip");
            return false;
        } else {
            // Incremented before saving so the stored copy records this attempt.
            appData.retryCount++;
            if (!this.saveAppData(appData)) {
                return false;
            }

            if (listener != null) {
                // With no listener, no per-package callback is stored, and failDownload then only
                // cleans up.
                this.listeners.put(appData.packageName, listener);
            }

            GalaxyApiClient client;
            // Created lazily under the class lock so concurrent callers share one instance.
            synchronized (GalaxyApiClient.class) {
                if (GalaxyApiClient.instance == null) {
                    GalaxyApiClient.instance = new GalaxyApiClient(this);
                }
                client = GalaxyApiClient.instance;
            }
            String pkg = appData.packageName;
            synchronized (this) {
                // Counted before the request is enqueued, so stopIfIdle sees it as outstanding;
                // failDownload decrements it.
                ++this.apiCallCount;
            }

            ApkInfoCallback callback = new ApkInfoCallback(5, this, appData);
            // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
            // The result is 14 digits of UTC time with no separators.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String reqTime = dateFormat.format(new Date());
            // The digest covers the package, caller id, request time and salt in that order;
            // changing any part or the order changes the hash.
            String hashSource = pkg + "YOUR_CALLER_ID" + reqTime + "YOUR_API_SALT";
            String hash;
            byte[] digest;
            try {
                digest = MessageDigest.getInstance("SHA-256").digest(hashSource.getBytes("UTF-8"));
                // Flag 2 is Base64.NO_WRAP, so the 32-byte SHA-256 digest becomes 44 characters
                // with no line breaks.
                hash = Base64.encodeToString(digest, 2);
            } catch (NoSuchAlgorithmException e) {
                LogUtil.e("GalaxyAPIForNonSamsungDevice" + e.getMessage(), new Object[]{e});
                // On failure the request still goes out, with an empty hash.
                hash = "";
            } catch (UnsupportedEncodingException e) {
                LogUtil.e("GalaxyAPIForNonSamsungDevice" + e.getMessage(), new Object[]{e});
                hash = "";
            }
            PackageUtil.getVersionCode(null, pkg);
            BindStatusLogger.appendAndLog(new StringBuilder("GalaxyAPIForNonSamsungDevicereqtime: ").append(reqTime)
                    .append(", hash: "), hash);
            String osVersion = client.osVersion;
            int sdkVersion = client.sdkVersion;
            client.api.getApkInfo(pkg, client.deviceModel, client.mcc, client.mnc, client.csc, osVersion, sdkVersion,
                    "YOUR_CALLER_ID", client.abiType, reqTime, hash, 0).enqueue(callback);
            return true;
        }
    }

    /**
     * Writes the task as UTF-8 XML to installer/link/<package>, overwriting any earlier file.
     * Returns false on an empty name or any write error.
     */
    public final boolean saveAppData(DownloadTask appData) {
        String pkg = appData.packageName;
        if (pkg != null && !pkg.isEmpty()) {
            j0_2 persister = new j0_2(3);
            File file = new File(getInternalStorageDir(this, "installer/link"), pkg);

            try {
                FileOutputStream outStream = new FileOutputStream(file);

                try {
                    persister.n(appData, new OutputStreamWriter(outStream, "utf-8"));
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

    /**
     * Launches the system installer for a downloaded APK. The package must be in downloads and its
     * file must exist in installer/apk; otherwise the method returns without acting.
     */
    public static void installPackage(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        LogUtil.d("DownloadInstallService" + "installPackage: " + packageName);
        DownloadTask appData = (DownloadTask) downloads.get(packageName);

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
        if (!apkHeader.exists()) {
            LogUtil.e("DownloadInstallService" + " found no package");
            return;
        }

        Intent installIntent = new Intent("android.intent.action.VIEW");
        // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, required when starting from a non-activity
        // context. 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the content
        // URI.
        installIntent.addFlags(0x10000000);
        installIntent.addFlags(1);
        s0.f_2 PStrategy = FileProvider.c(context, 0, "com.samsung.android.game.gamehome.fileprovider");
        String filePath;
        try {
            // The canonical path resolves symlinks and "..", so the prefix test below compares
            // real locations.
            filePath = apkHeader.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + apkHeader);
        }

        // Picks the configured root with the longest path that contains the file, so the most
        // specific root names the URI.
        Map.Entry largestRoot = null;
        Iterator largestPath = ((Map) PStrategy.b).entrySet().iterator();
        while (largestPath.hasNext()) {
            Map.Entry path = (Map.Entry) largestPath.next();
            String pathStr = ((File) path.getValue()).getPath();
            if (s0.f_2.a(filePath, pathStr) && (largestRoot == null || pathStr.length() > ((File) largestRoot.getValue()).getPath().length())) {
                largestRoot = path;
            }
        }
        if (largestRoot == null) {
            throw new IllegalArgumentException(BindResultLogger.format("Failed to find configured root that contains ", filePath));
        }
        String rootPath = ((File) largestRoot.getValue()).getPath();
        String relativePath;
        // Strips the root and its separator. For example, root /a/files and file
        // /a/files/installer/apk/p give installer/apk/p.
        if (rootPath.endsWith("/")) {
            relativePath = filePath.substring(rootPath.length());
        } else {
            relativePath = filePath.substring(rootPath.length() + 1);
        }
        // The root name is fully encoded, while the relative path keeps '/' so its segments
        // survive.
        String encodedPath = Uri.encode((String) largestRoot.getKey()) + "/" + Uri.encode(relativePath, "/");
        Uri fileUri = (new android.net.Uri.Builder()).scheme("content").authority(PStrategy.a).encodedPath(encodedPath).build();
        installIntent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        context.startActivity(installIntent);

    }

    @Override
    public final IBinder onBind(Intent intent) {
        LogUtil.d("DownloadInstallService" + "onBind");
        // A bound client cancels message 0 that onCreate scheduled.
        this.handler.removeMessages(0);
        ++this.boundClients;
        return this.binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.d("DownloadInstallService" + "onStartCommand");
        // 1 is START_STICKY: the system recreates the service after killing it, and onCreate then
        // restores tasks from disk.
        return 1;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        LogUtil.d("DownloadInstallService" + "onUnbind");
        // stopIfIdle runs only after the count has dropped.
        --this.boundClients;
        this.stopIfIdle();
        return super.onUnbind(intent);
    }

    @Override
    public final void onCreate() {
        LogUtil.d("DownloadInstallService" + "onCreate");
        super.onCreate();
        // linkDir must be set before the restore passes below and before stopIfIdle use it.
        this.linkDir = getInternalStorageDir(this, "installer/link");
        DownloadRegistry registryInstance;
        // The registry and factory are process-wide singletons, created lazily under their class
        // locks.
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
        synchronized (ViewModelFactory.class) {
            if (ViewModelFactory.instance == null) {
                ViewModelFactory.instance = new ViewModelFactory(this);
            }
            factoryInstance = ViewModelFactory.instance;
        }
        this.serviceRegistry = factoryInstance;
        this.registry.receivers.add(this.installReceiver);
        LogUtil.d("DownloadInstallService" + "register install package");
        ViewModelFactory factory = this.serviceRegistry;
        synchronized (factory) {
            // Only the first registered service attaches the client listener; onDestroy detaches
            // it when the last service leaves.
            if (factory.services.add(this) && factory.services.size() == 1) {
                factory.client.r(this, factory.listener);
            }

        }
        // The first pass loads every readable task file into downloads.
        File[] files = this.linkDir.listFiles();
        if (files != null && files.length != 0) {
            int count = files.length;

            DownloadTask appData;
            for (int index = 0; index < count; ++index) {
                File file = files[index];
                appData = readAppData(file);
                if (appData == null) {
                    LogUtil.d("DownloadInstallService" + "No app data file: " + file.getAbsolutePath());
                } else {
                    downloads.put(appData.packageName, appData);
                }
            }
        } else {
            LogUtil.d("DownloadInstallService" + "Nothing to restore for AppData");
        }
        // The second pass re-reads the files. Tasks for installed packages are dropped, the rest
        // go to requestDownload, and any task it rejects is cleaned up, which deletes its files.
        files = this.linkDir.listFiles();
        if (files != null && files.length != 0) {
            int count = files.length;

            for (int index = 0; index < count; ++index) {
                File file = files[index];
                DownloadTask appData = readAppData(file);
                if (appData == null) {
                    LogUtil.d("DownloadInstallService" + "No app data file: " + file.getAbsolutePath());
                } else {
                    String pkg = appData.packageName;
                    if (pkg != null && PackageUtil.isAppInstalled(this, pkg)) {
                        LogUtil.d("DownloadInstallService" + "package is installed: " + pkg);
                        this.cleanupAppData(appData);
                    } else {
                        if (pkg != null && !pkg.isEmpty() && this.requestDownload(appData, (DownloadCallback) null)) {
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

        // Sends message 0 one second after creation; onBind and onDestroy remove it.
        this.handler.sendEmptyMessageDelayed(0, 1000L);
    }

    @Override
    public final void onDestroy() {
        LogUtil.d("DownloadInstallService" + "onDestroy");
        this.handler.removeMessages(0);
        this.registry.receivers.remove(this.installReceiver);
        LogUtil.d("DownloadInstallService" + "unregister install package");
        ViewModelFactory factory = this.serviceRegistry;
        synchronized (factory) {
            // Detaches only when the last service instance is removed.
            if (factory.services.remove(this) && factory.services.size() == 0) {
                factory.client.r(this, null);
            }

        }
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        LogUtil.d("DownloadInstallService" + "onTaskRemoved: " + intent);
    }
}
