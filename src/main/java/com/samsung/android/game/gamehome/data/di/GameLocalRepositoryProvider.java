/*
 * Creates the GameLocalRepository by passing the AppDatabase to
 * AppModule.provideGameLocalDataSource. A null return is turned into an exception.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.game.local.GameLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GameLocalRepositoryProvider implements Factory {

    public static GameLocalRepository provideGameLocalRepository(AppModule module, AppDatabase room) {
        return (GameLocalRepository) Preconditions.checkNotNullFromProvides(module.provideGameLocalDataSource(room));
    }
}
