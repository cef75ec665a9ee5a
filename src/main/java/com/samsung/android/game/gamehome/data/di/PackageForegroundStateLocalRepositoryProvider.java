/*
 * Supplies the PackageForegroundStateLocalSource, built by AppModule from the AppDatabase.
 * checkNotNullFromProvides throws a NullPointerException when the module returns null.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.packageforegroundstate.local.PackageForegroundStateLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PackageForegroundStateLocalRepositoryProvider implements Factory {

    public static PackageForegroundStateLocalSource provideForegroundStateLocalRepository(AppModule module, AppDatabase room) {
        return (PackageForegroundStateLocalSource) Preconditions.checkNotNullFromProvides(module.providePackageForegroundStateLocalDataSource(room));
    }
}
