/*
 * Static Dagger provider helper that builds CommonParams through
 * NetworkModule.provideRequestHeader. It takes the Context, FeatureManager, preference setting
 * data source and settings repository, and forwards them in exactly that order. CommonParams is
 * the input HttpBuilderModuleFactory needs to make the header Interceptor.
 */
package com.samsung.android.game.gamehome.network.di;

import android.content.Context;

import com.samsung.android.game.gamehome.feature.FeatureManager;
import com.samsung.android.game.gamehome.network.CommonParams;
import app.flow.switching.SettingsRepositoryOps;
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NetworkConfigModuleFactory implements Factory<CommonParams> {

  public static CommonParams provideNetworkConfig(NetworkModule module, Context context,
      FeatureManager featureManager, PreferenceSettingDataSource preferenceSettingDataSource,
      SettingsRepositoryOps settingRepository) {
    // Dagger's checkNotNullFromProvides throws when the module returns null, so callers never
    // receive a null CommonParams.
    return Preconditions.checkNotNullFromProvides(module.provideRequestHeader(context, featureManager, preferenceSettingDataSource, settingRepository));
  }
}
