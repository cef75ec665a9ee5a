/*
 * Supplies the GmpApi service by handing an OkHttpClient and a GmpRepository to a GmpModule
 * instance.
 */
package com.samsung.android.game.gamehome.gmp.di;

import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository;
import com.samsung.android.game.gamehome.gmp.network.GmpApi;

import okhttp3.OkHttpClient;

public abstract class ApiServiceFactory implements dagger.internal.Factory {
    /**
     * Forwards client and gmpRepository to instance.createGmpApiService and returns the result as
     * GmpApi.
     */
    public static GmpApi provideApiService(GmpModule instance, OkHttpClient client,
            GmpRepository gmpRepository) {
        // checkNotNullFromProvides throws a NullPointerException if createGmpApiService returns
        // null, so callers never receive a null GmpApi.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createGmpApiService(client, gmpRepository));
    }
}
