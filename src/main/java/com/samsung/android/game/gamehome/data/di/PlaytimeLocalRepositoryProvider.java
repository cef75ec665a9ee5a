/*
 * Builds the PlaytimeLocalSource by passing the AppDatabase to
 * AppModule.providePlaytimeLocalDataSource. A null return throws instead of being injected.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.playtime.local.PlaytimeLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class PlaytimeLocalRepositoryProvider implements Factory {

    public static PlaytimeLocalSource providePlaytimeLocalRepository(AppModule module, AppDatabase room) {
        return (PlaytimeLocalSource) Preconditions.checkNotNullFromProvides(module.providePlaytimeLocalDataSource(room));
    }
}
