/*
 * Returns the AppStateRepository from AppModule, which needs no other dependency. A null result
 * throws.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.AppStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class RepositoryProvider implements Factory {

    public static AppStateRepository provideRepository(AppModule module) {
        return (AppStateRepository) Preconditions.checkNotNullFromProvides(module.provideAppRepository());
    }
}
