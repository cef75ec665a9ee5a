package com.samsung.android.game.gamehome.gmp.di;

import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository;
import com.samsung.android.game.gamehome.gmp.network.GmpApi;

import okhttp3.x;

public abstract class ApiServiceFactory implements dagger.internal.d {
    /**
     * Forwards client and gmpRepository to instance.createGmpApiService and casts the result to
     * GmpApi.
     */
    public static GmpApi provideApiService(GmpModule instance, x client,
            GmpRepository gmpRepository) {
        return (GmpApi) dagger.internal.c.c(instance.createGmpApiService(client, gmpRepository));
    }
}
