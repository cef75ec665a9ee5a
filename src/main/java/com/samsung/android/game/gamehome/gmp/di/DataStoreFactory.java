package com.samsung.android.game.gamehome.gmp.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

public abstract class DataStoreFactory implements dagger.internal.Factory {
    /**
     * Builds the store from context through instance.createPreferenceDataStore. The result is cast
     * to DataStore.
     */
    public static DataStore provideDataStore(GmpModule instance, Context context) {
        return (DataStore) dagger.internal.Preconditions.checkNotNullFromProvides(instance.createPreferenceDataStore(context));
    }
}
