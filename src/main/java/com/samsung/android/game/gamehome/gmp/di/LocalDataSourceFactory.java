/*
 * Supplies a GmpLocalDataSource by giving a DataStore to a GmpModule instance.
 */
package com.samsung.android.game.gamehome.gmp.di;

import androidx.datastore.core.DataStore;

import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource;

public abstract class LocalDataSourceFactory implements dagger.internal.Factory {
    /**
     * Wraps dataStore through instance.provideGmpLocalDataSource and returns the result as
     * GmpLocalDataSource.
     */
    public static GmpLocalDataSource provideLocalDataSource(GmpModule instance,
            DataStore dataStore) {
        // A null from provideGmpLocalDataSource makes checkNotNullFromProvides throw a
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGmpLocalDataSource(dataStore));
    }
}
