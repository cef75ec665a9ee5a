/*
 * Static Dagger provider helper that gets the RequestLogInterceptor from
 * NetworkModule.provideTestLoggingInterceptor using the given Context. If the module returns null,
 * Dagger's checkNotNullFromProvides throws instead of passing it on.
 */
package com.samsung.android.game.gamehome.network.di;

import android.content.Context;

import com.samsung.android.game.gamehome.network.interceptor.RequestLogInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class CommonInterceptorModuleFactory implements Factory<RequestLogInterceptor> {

  public static RequestLogInterceptor provideCommonInterceptor(NetworkModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideTestLoggingInterceptor(context));
  }
}
