package com.samsung.android.game.gamehome.gmp.di;

import android.content.Context;

import androidx.datastore.core.d;

public abstract class DataStoreFactory implements dagger.internal.d {
    /**
     * Builds the store from context through instance.createPreferenceDataStore. The result is cast
     * to d.
     */
    public static d provideDataStore(GmpModule instance, Context context) {
        return (d) dagger.internal.c.c(instance.createPreferenceDataStore(context));
    }
}
