/*
 * Static Dagger provider helper that gets the NetworkInterceptor from
 * NetworkModule.provideConnectivityInterceptor using the given Context. checkNotNullFromProvides
 * throws if the module returns null.
 */
package com.samsung.android.game.gamehome.network.di;

import android.content.Context;

import com.samsung.android.game.gamehome.network.NetworkInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkApiModuleFactory implements Factory<NetworkInterceptor> {

  public static NetworkInterceptor provideNetworkApi(NetworkModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideConnectivityInterceptor(context));
  }
}
