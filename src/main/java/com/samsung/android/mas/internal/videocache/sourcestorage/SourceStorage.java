/*
 * Declares a per-URL store of SourceInfo with lookup, save, and a touch call that marks a stored
 * URL as used.
 */
package com.samsung.android.mas.internal.videocache.sourcestorage;

import com.samsung.android.mas.internal.videocache.model.SourceInfo;

public interface SourceStorage {

    void touch(String url);

    void put(String url, SourceInfo sourceInfo);

    SourceInfo get(String url);
}
