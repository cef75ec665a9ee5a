package com.samsung.android.game.gamehome.settings.di;

import android.content.Context;

public abstract class SettingsDataStoreModule implements dagger.internal.d {
    /**
     * Delegates to the shared DataStoreModule INSTANCE; this module holds no state.
     */
    public static androidx.datastore.core.d provideDataStore(Context context) {
        return (androidx.datastore.core.d) dagger.internal.c.c(DataStoreModule.INSTANCE.createDataStore(context));
    }
}
