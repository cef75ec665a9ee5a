package com.samsung.android.game.gamehome.gmp.di;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public abstract class OkHttpClientFactory implements dagger.internal.Factory {
    /**
     * Hands httpLoggingInterceptor to instance.provideOkHttpClient. The result is returned as OkHttpClient, the
     * type ApiServiceFactory takes as client.
     */
    public static OkHttpClient provideOkHttpClient(GmpModule instance,
            HttpLoggingInterceptor httpLoggingInterceptor) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(httpLoggingInterceptor));
    }
}
