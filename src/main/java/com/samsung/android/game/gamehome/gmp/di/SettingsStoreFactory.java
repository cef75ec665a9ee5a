package com.samsung.android.game.gamehome.gmp.di;

import androidx.datastore.core.d;

import com.samsung.android.game.gamehome.gmp.domain.data.GmpSetStore;

public abstract class SettingsStoreFactory implements dagger.internal.d {
    /**
     * Delegates to instance.provideNewEventRepository and casts the result to GmpSetStore.
     */
    public static GmpSetStore provideSettingsStore(GmpModule instance, d dataStore) {
        return (GmpSetStore) dagger.internal.c.c(instance.provideNewEventRepository(dataStore));
    }
}
