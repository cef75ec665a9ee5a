/*
 * Picks the source storage: create builds the SQLite-backed store for a Context, and createNoOp
 * builds the store that keeps nothing.
 */
package com.samsung.android.mas.internal.videocache.sourcestorage;

import android.content.Context;

public class SourceStorageFactory {

    public static SourceStorage create(Context context) {
        return new SqliteSourceStorage(context);
    }

    public static SourceStorage createNoOp() {
        return new NoOpSourceStorage();
    }
}
