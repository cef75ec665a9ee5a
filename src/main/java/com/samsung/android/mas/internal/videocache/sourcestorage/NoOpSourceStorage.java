/*
 * Source storage that keeps nothing: touch and put do nothing and get always returns null, so
 * every lookup is a miss.
 */
package com.samsung.android.mas.internal.videocache.sourcestorage;

import com.samsung.android.mas.internal.videocache.model.SourceInfo;

public class NoOpSourceStorage implements SourceStorage {

    @Override
    public void touch(String url) {

    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {

    }

    @Override
    public SourceInfo get(String url) {
        return null;
    }
}
