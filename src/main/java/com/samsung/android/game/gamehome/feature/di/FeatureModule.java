/*
 * Exposes a static provider that builds the FeatureManager through a FeatureProviderModule,
 * passing it the context and both setting stores, and rejects a null result with Dagger's
 * checkNotNullFromProvides.
 */
package com.samsung.android.game.gamehome.feature.di;

import android.content.Context;

import com.samsung.android.game.gamehome.feature.FeatureManager;
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource;
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

abstract public class FeatureModule implements Factory {

    public static FeatureManager provideFeature(FeatureProviderModule module, Context context,
                                         PreferenceSettingDataSource preferenceDataSource, SecureSettingStore secureDataStore) {
        // A null from createFeatureProvider throws here instead of reaching injection sites, and
        // the cast fails at runtime if the created object is not a FeatureManager.
        return (FeatureManager) Preconditions.checkNotNullFromProvides(module.createFeatureProvider(context, preferenceDataSource, secureDataStore));
    }
}
