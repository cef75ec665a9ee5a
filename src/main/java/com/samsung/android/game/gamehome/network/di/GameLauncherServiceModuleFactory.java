/*
 * Static Dagger provider helper that gets the GameLauncherApi from NetworkModule using both a
 * Context and an OkHttpClient, in that order. checkNotNullFromProvides throws if the module
 * returns null.
 */
package com.samsung.android.game.gamehome.network.di;

import android.content.Context;

import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class GameLauncherServiceModuleFactory implements Factory<GameLauncherApi> {

  public static GameLauncherApi provideGameLauncherService(NetworkModule module, Context context,
      OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.provideGameLauncherApi(context, client));
  }
}
