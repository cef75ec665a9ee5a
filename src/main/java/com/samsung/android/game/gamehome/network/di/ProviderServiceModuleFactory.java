/*
 * Static Dagger provider helper that gets the NetworkStatusSource from
 * NetworkModule.provideNetworkProvider using the given Context. Null results are rejected.
 */
package com.samsung.android.game.gamehome.network.di;

import android.content.Context;

import com.samsung.android.game.gamehome.network.provider.NetworkStatusSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProviderServiceModuleFactory implements Factory<NetworkStatusSource> {

  public static NetworkStatusSource provideProviderService(NetworkModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideNetworkProvider(context));
  }
}
