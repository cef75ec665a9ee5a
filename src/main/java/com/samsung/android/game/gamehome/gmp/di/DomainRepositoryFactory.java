/*
 * Supplies a GmpValueStore by forwarding a remote API, a local data source and a Marker to a
 * GmpModule instance.
 */
package com.samsung.android.game.gamehome.gmp.di;

import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource;
import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteApi;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpValueStore;
import com.samsung.android.game.gamehome.utility.Marker;

public abstract class DomainRepositoryFactory implements dagger.internal.Factory {
    public static GmpValueStore provideDomainRepository(GmpModule instance,
            GmpRemoteApi gmpRemoteApi, GmpLocalDataSource gmpLocalDataSource,
            Marker marker) {
        // The arguments go to provideGmpRemoteProvider in the order received. A null result makes
        // checkNotNullFromProvides throw a NullPointerException rather than return.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGmpRemoteProvider(gmpRemoteApi,
                gmpLocalDataSource, marker));
    }
}
