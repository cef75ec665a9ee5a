/*
 * Static Dagger provider helper that asks NetworkModule for the ConsentApi built on the given
 * OkHttpClient. checkNotNullFromProvides throws if the module returns null.
 */
package com.samsung.android.game.gamehome.network.di;

import com.samsung.android.game.gamehome.network.cms.service.ConsentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public abstract class CmsServiceModuleFactory implements Factory<ConsentApi> {

  public static ConsentApi provideCmsService(NetworkModule module, OkHttpClient client) {
    return Preconditions.checkNotNullFromProvides(module.provideConsentApi(client));
  }
}
