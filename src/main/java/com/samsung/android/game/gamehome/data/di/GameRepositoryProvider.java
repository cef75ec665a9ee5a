/*
 * Builds the GameRepository from the GameLocalRepository plus the application Context, which is
 * the only repository provider here that also needs a Context. Null results throw.
 */
package com.samsung.android.game.gamehome.data.di;

import android.content.Context;

import com.samsung.android.game.gamehome.data.repository.game.GameRepository;
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GameRepositoryProvider implements Factory {

    public static GameRepository provideGameRepository(AppModule module, GameLocalRepository dataSource, Context appContext) {
        return (GameRepository) Preconditions.checkNotNullFromProvides(module.provideGameRepository(dataSource, appContext));
    }
}
