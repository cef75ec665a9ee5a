/*
 * Supplies a GmpRemoteStream built by a GmpModule instance from a GmpApi.
 */
package com.samsung.android.game.gamehome.gmp.di;

import com.samsung.android.game.gamehome.gmp.data.remote.GmpRemoteStream;
import com.samsung.android.game.gamehome.gmp.network.GmpApi;

public abstract class RemoteServiceFactory implements dagger.internal.Factory {
    public static GmpRemoteStream provideRemoteService(GmpModule instance, GmpApi gmpApi) {
        // Passes gmpApi straight through. A null result throws a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSmpRemoteServiceDataSource(gmpApi));
    }
}
