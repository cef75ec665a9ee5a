/*
 * Static Dagger provider helper that needs only the module. It returns the LoggingInterceptor from
 * provideChunkedLoggingInterceptor and throws on null.
 */
package com.samsung.android.game.gamehome.network.di;

import com.samsung.android.game.gamehome.network.interceptor.LoggingInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class InterceptorModuleFactory implements Factory<LoggingInterceptor> {

  public static LoggingInterceptor provideInterceptor(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideChunkedLoggingInterceptor());
  }
}
