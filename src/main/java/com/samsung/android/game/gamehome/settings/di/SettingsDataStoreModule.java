/*
 * Provides the settings DataStore by delegating to DataStoreModule.INSTANCE.createDataStore with
 * the given context.
 */
package com.samsung.android.game.gamehome.settings.di;

import android.content.Context;

public abstract class SettingsDataStoreModule implements dagger.internal.Factory {
    public static androidx.datastore.core.DataStore provideDataStore(Context context) {
        // checkNotNullFromProvides throws NullPointerException if createDataStore returns null, so
        // callers never receive null.
        return (androidx.datastore.core.DataStore) dagger.internal.Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.createDataStore(context));
    }
}
