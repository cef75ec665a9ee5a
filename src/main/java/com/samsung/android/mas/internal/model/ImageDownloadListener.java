package com.samsung.android.mas.internal.model;

/**
 * Hears how each asset download of an ad load went: the time a downloaded asset took, or the URL
 * of one that failed. AdLoadTimer records both for the load report.
 */
public interface ImageDownloadListener {
    void addElapsedEvent(String bidId, long elapsedTime);

    void addUrlEvent(String bidId, String url);
}
