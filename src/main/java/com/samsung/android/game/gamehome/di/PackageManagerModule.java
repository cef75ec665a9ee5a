/*
 * Obtains the PackageManager by passing the application Context to
 * ServiceModule.providePackageManager. Dagger's checkNotNullFromProvides passes a non-null result
 * through and throws NullPointerException on null.
 */
package com.samsung.android.game.gamehome.di;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

// Factory for the package manager provided by ServiceModule
public abstract class PackageManagerModule implements Factory {

    public static PackageManager providePackageManager(ServiceModule serviceModule,
            Context appContext) {
        return Preconditions.checkNotNullFromProvides(serviceModule.providePackageManager(appContext));
    }
}
