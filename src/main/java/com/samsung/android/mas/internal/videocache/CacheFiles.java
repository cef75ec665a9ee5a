/*
 * Bundles a cache directory with the file store, metadata, source storage and header injector used
 * by the video cache, and maps a URL to its cache file.
 */
package com.samsung.android.mas.internal.videocache;

import java.io.File;

import com.samsung.android.mas.internal.videocache.file.CacheFileMeta;
import com.samsung.android.mas.internal.videocache.file.FileStore;
import com.samsung.android.mas.internal.videocache.headers.HeaderInjector;
import com.samsung.android.mas.internal.videocache.sourcestorage.SourceStorage;

class CacheFiles {
    public final File file;
    public final FileStore fileStore;
    public final CacheFileMeta cacheFileMeta;
    public final SourceStorage sourceStorage;
    public final HeaderInjector headerStore;

    public CacheFiles(File dir,
                      FileStore fileStore,
                      CacheFileMeta meta,
                      SourceStorage sourceStorage,
                      HeaderInjector headerStore) {
        this.file = dir;
        this.fileStore = fileStore;
        this.cacheFileMeta = meta;
        this.sourceStorage = sourceStorage;
        this.headerStore = headerStore;
    }

    public File getCacheFile(String url) {
        // The file store derives the file name from the URL, and the returned File sits directly
        // in the cache directory and may not exist yet.
        String name = fileStore.generateName(url);
        return new File(file, name);
    }
}
