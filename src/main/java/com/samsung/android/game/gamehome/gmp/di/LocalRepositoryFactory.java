package com.samsung.android.game.gamehome.gmp.di;

import android.content.Context;

import androidx.datastore.core.d;

import com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache;

public abstract class LocalRepositoryFactory implements dagger.internal.d {
    /**
     * Delegates to instance.provideSmpLocalDataSource with context and dataStore. The result is
     * cast to GmpLocalCache.
     */
    public static GmpLocalCache provideLocalRepository(GmpModule instance, Context context,
            d dataStore) {
        return (GmpLocalCache) dagger.internal.c.c(instance.provideSmpLocalDataSource(context, dataStore));
    }
}
