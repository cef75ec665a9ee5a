/*
 * Asks AppModule for the CacheDatabase using only the application Context, with no settings
 * repository, and rejects a null result with an exception.
 */
package com.samsung.android.game.gamehome.data.di;

import android.content.Context;

import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CacheDatabaseProvider implements Factory {

    public static CacheDatabase provideCacheDatabase(AppModule module, Context appContext) {
        return (CacheDatabase) Preconditions.checkNotNullFromProvides(module.provideCacheDatabase(appContext));
    }
}
