/*
 * Static Dagger provider helper for the OkHttpClient that combines four interceptors. It forwards
 * the header Interceptor, LoggingInterceptor, NetworkInterceptor and RequestLogInterceptor to
 * NetworkModule.provideOkHttpClient in that argument order. The RequestLogInterceptor type is
 * shared with LoggedClientModuleFactory's client, and a null result throws.
 */
package com.samsung.android.game.gamehome.network.di;

import com.samsung.android.game.gamehome.network.NetworkInterceptor;
import com.samsung.android.game.gamehome.network.interceptor.LoggingInterceptor;
import com.samsung.android.game.gamehome.network.interceptor.RequestLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class OkHttpClientModuleFactory implements Factory<OkHttpClient> {

  public static OkHttpClient provideOkHttpClient(NetworkModule module, Interceptor httpBuilder,
      LoggingInterceptor interceptor, NetworkInterceptor networkInterceptor,
      RequestLogInterceptor commonInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(httpBuilder, interceptor, networkInterceptor, commonInterceptor));
  }
}
