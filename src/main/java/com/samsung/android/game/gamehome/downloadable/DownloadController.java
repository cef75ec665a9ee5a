/*
 * Runs HTTP downloads into local files on a background executor and tracks each one by a numeric
 * id. requestDownload builds a DownloadInfo, stores it in the shared id-to-info map and submits a
 * DownloadThread. That runnable checks the target, streams the response body to the file, and
 * reports progress and completion to every registered listener. Cancelling only sets a flag on the
 * DownloadInfo, which the copy loop checks after each written chunk. The map is created in the
 * private constructor, so getInstance must run before the static getDownloadOutputPath is called.
 * An entry leaves the map only when a finished download was cancelled.
 */
package com.samsung.android.game.gamehome.downloadable;

import android.app.DownloadManager;
import android.os.Build;

import com.samsung.android.game.common.utility.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadController {
    private static final String TAG = "DownloadController";

    public interface DownloadListener {
        void updateDownloadProgress(String pkg, long downloaded, long totalLength);

        void onFinished(DownloadInfo finished);
    }

    /**
     * Lazily created singleton; getInstance is synchronized so that concurrent first calls still
     * create a single instance.
     */
    private static DownloadController mInstance;

    /**
     * Static, but assigned in the constructor; a ConcurrentHashMap lets worker threads and callers
     * read and write it at the same time.
     */
    private static Map<Long, DownloadInfo> mRunningDownload;

    private DownloadController() {
        mRunningDownload = new ConcurrentHashMap<>();
    }

    public static synchronized DownloadController getInstance() {
        if (mInstance == null) {
            mInstance = new DownloadController();
        }
        return mInstance;
    }

    /**
     * Next id to hand out, starting at 1; requestDownload reads and increments it under the
     * instance lock so that two requests never share an id, and getId's -1 can never match a real
     * id.
     */
    private static long mDownloadId = 1;

    /**
     * Worker threads can iterate this copy-on-write set while others register or unregister;
     * adding a listener that is already present returns false and changes nothing.
     */
    private Set<DownloadListener> mDownloadListenerSet = new CopyOnWriteArraySet<>();

    public boolean registerDownloadListener(DownloadListener listener) {
        return mDownloadListenerSet.add(listener);
    }

    public boolean unregisterDownloadListener(DownloadListener listener) {
        return mDownloadListenerSet.remove(listener);
    }

    /**
     * Returns the id at once, while the transfer runs later on DownloadThreadManager's executor;
     * the entry is put in the map before submit so that cancelDownload and lookups work even
     * before the thread starts.
     */
    public long requestDownload(String pkg, String url, String to) {
        LogUtil.d(TAG + "download pkg: " + pkg);
        LogUtil.d(TAG + "download url: " + url);
        LogUtil.d(TAG + "to file: " + to);

        long downloadId;
        synchronized (this) {
            downloadId = mDownloadId;
            mDownloadId++;
        }
        DownloadInfo downloadInfo = new DownloadInfo(downloadId);
        downloadInfo.setPkgName(pkg);
        downloadInfo.setStatus(DownloadManager.STATUS_PENDING);
        downloadInfo.setOutputPath(to);
        downloadInfo.setUrl(url);
        mRunningDownload.put(downloadId, downloadInfo);
        LogUtil.d(TAG + "download id: " + downloadId);
        Runnable downloadRunnable = new DownloadThread(downloadInfo);
        DownloadThreadManager.getInstance().submit(downloadRunnable);
        return downloadId;
    }

    /**
     * Only flags the download; the worker stops after its next chunk write, deletes the partial
     * file and drops the entry. Returns false for an unknown or already removed id.
     */
    public boolean cancelDownload(long downloadId) {
        LogUtil.d(TAG + "cancel download: " + downloadId);
        DownloadInfo downloadInfo = mRunningDownload.get(downloadId);
        if (downloadInfo == null) {
            LogUtil.d(TAG + "nothing to cancel");
            return false;
        }
        downloadInfo.setCanceled(true);
        return true;
    }

    /**
     * Flags every tracked entry with this package, so duplicates are all cancelled; returns true
     * if at least one matched.
     */
    public boolean cancelDownload(String pkgName) {
        boolean response = false;
        for (DownloadInfo info : mRunningDownload.values()) {
            if (pkgName.equals(info.getPkgName())) {
                info.setCanceled(true);
                response = true;
            }
        }
        return response;
    }

    public DownloadInfo getInfo(long downloadId) {
        return mRunningDownload.get(downloadId);
    }

    public DownloadInfo getDownloadInfo(long downloadId) {
        return mRunningDownload.get(downloadId);
    }

    /**
     * Returns the path of the first matching entry in map iteration order; null for a null or
     * empty name or when nothing matches.
     */
    public static String getDownloadOutputPath(String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return null;
        } else {
            for (DownloadInfo info : mRunningDownload.values()) {
                if (pkgName.equals(info.getPkgName())) {
                    return info.getOutputPath();
                }
            }
        }
        return null;
    }

    /**
     * Matches only the file's direct parent: an output /a/b/c.apk matches /a/b but not /a.
     */
    public boolean haveFilesDownloadingForDir(File directory) {
        boolean result = false;
        for (DownloadInfo DownloadInfo : mRunningDownload.values()) {
            if (directory.equals(new File(DownloadInfo.getOutputPath()).getParentFile())) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Compares the whole output path as an exact string; returns -1 when no tracked entry has it.
     */
    public long getId(String absDir) {
        for (DownloadInfo nowRunningInfo: mRunningDownload.values()) {
            if (nowRunningInfo.getOutputPath().equals(absDir)) {
                return nowRunningInfo.getDownloadId();
            }
        }
        return -1;
    }

    /**
     * One instance per request; mOutputFile is set during validation and later used for writing
     * and deleting.
     */
    private class DownloadThread implements Runnable {
        private DownloadInfo mDownloadInfo;
        private File mOutputFile;

        public DownloadThread(DownloadInfo downloadInfo) {
            mDownloadInfo = downloadInfo;
        }

        /**
         * Rejects a null URL, refuses to overwrite an existing output file, and creates missing
         * parent directories; each rejection records a reason code, and run then sets
         * STATUS_FAILED.
         */
        private boolean isValidParameters() {
            if (mDownloadInfo == null) {
                LogUtil.e(TAG + "invalid download info");
                mDownloadInfo.setReason(DownloadManager.ERROR_UNKNOWN);
                return false;
            }
            if (mDownloadInfo.getUrl() == null) {
                LogUtil.e(TAG + "URL null");
                mDownloadInfo.setReason(DownloadManager.ERROR_UNKNOWN);
                return false;
            }
            // Must be assigned here because the copy step and removeOutputFile use it afterwards.
            mOutputFile = new File(mDownloadInfo.getOutputPath());
            if (mOutputFile.exists()) {
                LogUtil.e(TAG + "Output file exists, don't override");
                mDownloadInfo.setReason(DownloadManager.ERROR_FILE_ALREADY_EXISTS);
                return false;
            }

            File dirFiles = mOutputFile.getParentFile();
            if (!dirFiles.exists()) {
                if (!dirFiles.mkdirs()) {
                    LogUtil.e(TAG + "Dir files don't created, some error happens");
                    mDownloadInfo.setReason(DownloadManager.ERROR_FILE_ERROR);
                    return false;
                }
            }
            return true;
        }

        /**
         * Each exit path ends in downloadFinishedHandle, so listeners hear onFinished for failures
         * as well as for completed or cancelled transfers.
         */
        @Override
        public void run() {
            if (!isValidParameters()) {
                mDownloadInfo.setStatus(DownloadManager.STATUS_FAILED);
                downloadFinishedHandle();
                return;
            }

            URL url;
            try {
                url = new URL(mDownloadInfo.getUrl());
            } catch (MalformedURLException e) {
                LogUtil.e(TAG + e.getMessage(), e);
                mDownloadInfo.setStatus(DownloadManager.STATUS_FAILED);
                mDownloadInfo.setReason(DownloadManager.ERROR_UNKNOWN);
                downloadFinishedHandle();
                return;
            }

            HttpURLConnection connection;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
                // Only 200 counts as success; any other code, including redirects and 206, fails
                // with ERROR_HTTP_DATA_ERROR.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    LogUtil.e(TAG + "response coce: " + connection.getResponseCode());
                    mDownloadInfo.setStatus(DownloadManager.STATUS_FAILED);
                    mDownloadInfo.setReason(DownloadManager.ERROR_HTTP_DATA_ERROR);
                    connection.disconnect();
                    downloadFinishedHandle();
                    return;
                }
            } catch (IOException e) {
                LogUtil.e(TAG + e.getMessage(), e);
                mDownloadInfo.setStatus(DownloadManager.STATUS_FAILED);
                mDownloadInfo.setReason(DownloadManager.ERROR_UNKNOWN);
                downloadFinishedHandle();
                return;
            }

            // Before API 24 only the int getContentLength is available, which yields -1 when the
            // length is unknown or exceeds Integer.MAX_VALUE; a -1 total keeps the 1024-byte
            // progress step.
            if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                mDownloadInfo.setTotalLength(connection.getContentLength());
            } else {
                mDownloadInfo.setTotalLength(connection.getContentLengthLong());
            }
            try (InputStream input = connection.getInputStream();
                 OutputStream output = new FileOutputStream(mOutputFile)) {
                byte[] buffer = new byte[1024];
                int count;
                long total = 0;
                long lastNotified = 0;
                // Listeners are notified each time at least refreshTime more bytes have
                // arrived. Files over 200 MB and over 500 MB use larger steps to fire fewer
                // callbacks. Example: steady 1024-byte reads with refreshTime 4096 notify on every
                // fourth read.
                long refreshTime = 1024;
                // 500 * 1024 * 1024 is 524,288,000 bytes and still fits in an int, so the product
                // does not overflow.
                if (mDownloadInfo.getTotalLength() > 500 * 1024 * 1024) {
                    refreshTime = 4096;
                } else if (mDownloadInfo.getTotalLength() > 200 * 1024 * 1024) {
                    refreshTime = 2048;
                }

                while ((count = input.read(buffer)) != -1) {
                    // Set on every chunk, so the status stays PENDING until the first bytes
                    // arrive.
                    mDownloadInfo.setStatus(DownloadManager.STATUS_RUNNING);
                    total += count;
                    mDownloadInfo.setDownloaded(total);
                    if (total - lastNotified >= refreshTime) {
                        lastNotified = total;
                        for (DownloadListener listener : mDownloadListenerSet) {
                            listener.updateDownloadProgress(mDownloadInfo.getPkgName(), total,
                                    mDownloadInfo.getTotalLength());
                        }
                    }

                    // The chunk is written before the cancel check, so a cancelled download still
                    // writes its current chunk; the partial file is deleted after the loop.
                    output.write(buffer, 0, count);
                    if (mDownloadInfo.isCanceled()) {
                        break;
                    }
                }
                output.flush();
            } catch (IOException e) {
                LogUtil.e(TAG + e.getMessage(), e);
                mDownloadInfo.setStatus(DownloadManager.STATUS_FAILED);
                mDownloadInfo.setReason(DownloadManager.ERROR_FILE_ERROR);
                removeOutputFile();
                downloadFinishedHandle();
                return;
            } finally {
                // Runs on every path out of the try, including the early return in the catch.
                connection.disconnect();
            }
            // A cancelled download keeps whatever status it last had instead of becoming
            // SUCCESSFUL.
            if (mDownloadInfo.isCanceled()) {
                removeOutputFile();
            } else {
                mDownloadInfo.setStatus(DownloadManager.STATUS_SUCCESSFUL);
            }

            // Final progress report with the exact byte count, since the loop only reports at step
            // boundaries; it is sent for cancelled downloads too.
            for (DownloadListener listener : mDownloadListenerSet) {
                listener.updateDownloadProgress(mDownloadInfo.getPkgName(),
                        mDownloadInfo.getDownloaded(),
                        mDownloadInfo.getTotalLength());
            }
            downloadFinishedHandle();
        }

        /**
         * Looks the entry up by id instead of using the thread's own reference, so no listener is
         * told if the entry is already gone. Cancelled entries are removed before the listeners
         * run, so getInfo no longer finds them inside onFinished.
         */
        private void downloadFinishedHandle() {
            LogUtil.d(TAG + "download finished pkg: " + mDownloadInfo.getPkgName());
            DownloadInfo info = mRunningDownload.get(mDownloadInfo.getDownloadId());
            if (info == null) {
                LogUtil.e(TAG + "downloadInfo not found");
                return;
            }
            if (info.isCanceled()) {
                mRunningDownload.remove(mDownloadInfo.getDownloadId());
            }
            for (DownloadListener listener : mDownloadListenerSet) {
                listener.onFinished(info);
            }
        }

        /**
         * The boolean result of delete is ignored.
         */
        private void removeOutputFile() {
            mOutputFile.delete();
        }
    }
}
