/*
 * Holds the mutable state of one download, shared between the caller and its worker thread: id,
 * package, URL, output path, byte counts, and DownloadManager status and reason codes. Only the
 * cancel flag is volatile, so it is the one field whose change from another thread the worker is
 * guaranteed to see.
 */
package com.samsung.android.game.gamehome.downloadable;

public class DownloadInfo {
    private String pkgName;
    private long mTotalLength;
    private long mDownloaded;
    private String mOutputPath;
    private String mUrl;
    /**
     * Fixed at construction; DownloadController uses it as the key of its tracking map.
     */
    private final long mDownloadId;
    private volatile boolean mCanceled;
    /**
     * Holds a DownloadManager STATUS_ constant; 0 until first set.
     */
    private int mStatus;
    /**
     * Holds a DownloadManager ERROR_ code; stays 0 on success.
     */
    private int mReason;

    public DownloadInfo(long downloadId) {
        mDownloadId = downloadId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getTotalLength() {
        return mTotalLength;
    }

    public void setTotalLength(long mTotalLength) {
        this.mTotalLength = mTotalLength;
    }

    public long getDownloaded() {
        return mDownloaded;
    }

    public void setDownloaded(long mDownloaded) {
        this.mDownloaded = mDownloaded;
    }

    public String getOutputPath() {
        return mOutputPath;
    }

    public void setOutputPath(String outputPath) {
        this.mOutputPath = outputPath;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    public long getDownloadId() {
        return mDownloadId;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public void setCanceled(boolean canceled) {
        this.mCanceled = canceled;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getReason() {
        return mReason;
    }

    public void setReason(int reason) {
        this.mReason = reason;
    }
}
