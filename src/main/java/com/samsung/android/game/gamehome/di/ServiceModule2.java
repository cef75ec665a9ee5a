/*
 * Returns the SystemServiceProvider that ServiceModule.provideDataProviderService builds from the
 * application Context. The value goes through checkNotNullFromProvides, which throws
 * NullPointerException if the module returned null instead of a provider.
 */
package com.samsung.android.game.gamehome.di;

import android.content.Context;

import com.samsung.android.game.gamehome.data.provider.service.SystemServiceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Factory for the data provider service provided by ServiceModule
public abstract class ServiceModule2 implements Factory {

    public static SystemServiceProvider provideDataProviderService(ServiceModule serviceModule,
            Context appContext) {
        return Preconditions.checkNotNullFromProvides(serviceModule.provideDataProviderService(appContext));
    }
}
