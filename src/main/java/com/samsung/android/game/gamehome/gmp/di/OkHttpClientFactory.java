package com.samsung.android.game.gamehome.gmp.di;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.x;

public abstract class OkHttpClientFactory implements dagger.internal.d {
    /**
     * Hands httpLoggingInterceptor to instance.provideOkHttpClient. The result is cast to x, the
     * type ApiServiceFactory takes as client.
     */
    public static x provideOkHttpClient(GmpModule instance,
            HttpLoggingInterceptor httpLoggingInterceptor) {
        return (x) dagger.internal.c.c(instance.provideOkHttpClient(httpLoggingInterceptor));
    }
}
