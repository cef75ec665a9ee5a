package com.samsung.android.mas.internal.image;

/**
 * Simply defines a set of callback routines which will be invoked on the
 * main thread when the download of images is finished
 */
public interface DownloadCallback {

    /**
     * Called when all images requested for download were downloaded
     * successfully
     */
    void onAllDownloaded();

    /**
     * Called when downloading or decoding one of the requested images
     * failed
     */
    void onFailed();
}
