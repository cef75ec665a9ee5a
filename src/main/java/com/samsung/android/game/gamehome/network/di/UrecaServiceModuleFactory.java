/*
 * Static Dagger provider helper that builds the UrecaLogService from an OkHttpClient and an
 * HttpLoggingInterceptor through NetworkModule.provideUrecaApi. checkNotNullFromProvides throws on
 * a null result.
 */
package com.samsung.android.game.gamehome.network.di;

import com.samsung.android.game.gamehome.network.ureca.service.UrecaLogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

public abstract class UrecaServiceModuleFactory implements Factory<UrecaLogService> {

  public static UrecaLogService provideUrecaService(NetworkModule module, OkHttpClient client,
      HttpLoggingInterceptor loggingInterceptor) {
    return Preconditions.checkNotNullFromProvides(module.provideUrecaApi(client, loggingInterceptor));
  }
}
