package com.samsung.android.game.gamehome.gmp.di;

import androidx.datastore.core.d;

import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource;

public abstract class LocalDataSourceFactory implements dagger.internal.d {
    /**
     * Wraps dataStore through instance.provideGmpLocalDataSource and casts the result to
     * GmpLocalDataSource.
     */
    public static GmpLocalDataSource provideLocalDataSource(GmpModule instance,
            d dataStore) {
        return (GmpLocalDataSource) dagger.internal.c.c(instance.provideGmpLocalDataSource(dataStore));
    }
}
