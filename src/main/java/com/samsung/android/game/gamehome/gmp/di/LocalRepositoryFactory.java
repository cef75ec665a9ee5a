package com.samsung.android.game.gamehome.gmp.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache;

public abstract class LocalRepositoryFactory implements dagger.internal.Factory {
    /**
     * Delegates to instance.provideSmpLocalDataSource with context and dataStore. The result is
     * returned as GmpLocalCache.
     */
    public static GmpLocalCache provideLocalRepository(GmpModule instance, Context context,
            DataStore dataStore) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSmpLocalDataSource(context, dataStore));
    }
}
