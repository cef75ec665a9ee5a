/*
 * Turns a PlaytimeLocalSource into the PlaytimeRepository through
 * AppModule.providePlaytimeRepository. checkNotNullFromProvides rejects a null result with an
 * exception.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.playtime.PlaytimeRepository;
import com.samsung.android.game.gamehome.data.repository.playtime.local.PlaytimeLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlaytimeRepositoryProvider implements Factory {

    public static PlaytimeRepository providePlaytimeRepository(AppModule module, PlaytimeLocalSource dataSource) {
        return (PlaytimeRepository) Preconditions.checkNotNullFromProvides(module.providePlaytimeRepository(dataSource));
    }
}
