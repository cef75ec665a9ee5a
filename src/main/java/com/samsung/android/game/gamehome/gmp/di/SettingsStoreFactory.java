package com.samsung.android.game.gamehome.gmp.di;

import androidx.datastore.core.DataStore;

import com.samsung.android.game.gamehome.gmp.domain.data.GmpSetStore;

public abstract class SettingsStoreFactory implements dagger.internal.Factory {
    /**
     * Delegates to instance.provideNewEventRepository and casts the result to GmpSetStore.
     */
    public static GmpSetStore provideSettingsStore(GmpModule instance, DataStore dataStore) {
        return (GmpSetStore) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNewEventRepository(dataStore));
    }
}
