package com.samsung.android.game.gamehome.network.di;

import com.samsung.android.game.gamehome.network.CommonParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.u;

public abstract class HttpBuilderModuleFactory implements Factory<u> {

  /**
   * Builds the u value from provideRequestHeaderInterceptor using commonParams.
   */
  public static u provideHttpBuilder(NetworkModule module, CommonParams commonParams) {
    return Preconditions.checkNotNullFromProvides(module.provideRequestHeaderInterceptor(commonParams));
  }
}
