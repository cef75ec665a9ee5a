/*
 * Wraps a PackageForegroundStateLocalSource, the type the matching local provider produces, into a
 * PackageForegroundStateRepository through AppModule. A null module result is turned into a
 * NullPointerException.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.PackageForegroundStateRepository;
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local.PackageForegroundStateLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PackageForegroundStateRepositoryProvider implements Factory {

    public static PackageForegroundStateRepository provideForegroundStateRepository(AppModule module, PackageForegroundStateLocalSource dataSource) {
        return (PackageForegroundStateRepository) Preconditions.checkNotNullFromProvides(module.providePackageForegroundStateRepository(dataSource));
    }
}
