/*
 * Supplies a GmpSetStore built by a GmpModule instance from a DataStore.
 */
package com.samsung.android.game.gamehome.gmp.di;

import androidx.datastore.core.DataStore;

import com.samsung.android.game.gamehome.gmp.domain.data.GmpSetStore;

public abstract class SettingsStoreFactory implements dagger.internal.Factory {
    /**
     * Delegates to instance.provideNewEventRepository and returns the result as GmpSetStore.
     */
    public static GmpSetStore provideSettingsStore(GmpModule instance, DataStore dataStore) {
        // The DataStore is forwarded unchanged. checkNotNullFromProvides throws a
        // NullPointerException if the module returns null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNewEventRepository(dataStore));
    }
}
