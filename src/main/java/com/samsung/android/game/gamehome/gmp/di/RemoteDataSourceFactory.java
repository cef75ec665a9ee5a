/*
 * Supplies a GmpRemoteApi built by a GmpModule instance from a GmpApi.
 */
package com.samsung.android.game.gamehome.gmp.di;

import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteApi;
import com.samsung.android.game.gamehome.gmp.network.GmpApi;

public abstract class RemoteDataSourceFactory implements dagger.internal.Factory {
    public static GmpRemoteApi provideRemoteDataSource(GmpModule instance, GmpApi gmpApi) {
        // A null from the module throws a NullPointerException rather than being returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGmpRemoteServiceDataSource(gmpApi));
    }
}
