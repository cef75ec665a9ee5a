/*
 * Static Dagger provider helper for an OkHttpClient built by provideLoggingOkHttpClient from an
 * HttpLoggingInterceptor and a RequestLogInterceptor. It differs from OkHttpClientModuleFactory,
 * whose client also takes the header and network interceptors. A null result is rejected.
 */
package com.samsung.android.game.gamehome.network.di;

import com.samsung.android.game.gamehome.network.interceptor.RequestLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public abstract class LoggedClientModuleFactory implements Factory<OkHttpClient> {

  public static OkHttpClient provideLoggedClient(NetworkModule module, HttpLoggingInterceptor interceptor,
      RequestLogInterceptor commonInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingOkHttpClient(interceptor, commonInterceptor));
  }
}
