/*
 * Immutable record of a source's URL, content length and mime type, as saved to and read back from
 * the source storage.
 */
package com.samsung.android.mas.internal.videocache.model;

/**
 * Info about data source (content length and mime).
 */
public class SourceInfo {

    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }

    @Override
    public String toString() {
        // The url field is left out, so two sources with equal length and mime print the same
        // text.
        return "SourceInfo{" +
                "length=" + length +
                ", mime='" + mime + '\'' +
                '}';
    }
}
