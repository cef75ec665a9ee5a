/*
 * Static Dagger provider helper that gets the UpdateCheckApi from
 * NetworkModule.provideGalaxyAppsApi on the given OkHttpClient. Dagger's checkNotNullFromProvides
 * rejects a null result by throwing.
 */
package com.samsung.android.game.gamehome.network.di;

import com.samsung.android.game.gamehome.network.galaxyapps.service.UpdateCheckApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class GalaxyAppsServiceModuleFactory implements Factory<UpdateCheckApi> {

  public static UpdateCheckApi provideGalaxyAppsService(NetworkModule module, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.provideGalaxyAppsApi(client));
  }
}
