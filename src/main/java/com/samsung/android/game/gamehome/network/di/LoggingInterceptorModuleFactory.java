/*
 * Static Dagger provider helper that returns the module's HttpLoggingInterceptor. The same type is
 * consumed by LoggedClientModuleFactory and UrecaServiceModuleFactory.
 */
package com.samsung.android.game.gamehome.network.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class LoggingInterceptorModuleFactory implements Factory<HttpLoggingInterceptor> {

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
  }
}
