/*
 * Static Dagger provider helper that gives out the header Interceptor NetworkModule builds from
 * CommonParams. Its Interceptor type matches the httpBuilder parameter of
 * OkHttpClientModuleFactory.
 */
package com.samsung.android.game.gamehome.network.di;

import com.samsung.android.game.gamehome.network.CommonParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public abstract class HttpBuilderModuleFactory implements Factory<Interceptor> {

  /**
   * Builds the Interceptor value from provideHeaderInterceptor using commonParams.
   */
  public static Interceptor provideHttpBuilder(NetworkModule module, CommonParams commonParams) {
    return Preconditions.checkNotNullFromProvides(module.provideHeaderInterceptor(commonParams));
  }
}
