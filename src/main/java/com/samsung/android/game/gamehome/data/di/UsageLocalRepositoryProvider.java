/*
 * Creates the UsageLocalSource by passing the AppDatabase to
 * AppModule.provideUsageLocalDataSource. A null result fails with a NullPointerException.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.usage.local.UsageLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UsageLocalRepositoryProvider implements Factory {

    public static UsageLocalSource provideUsageLocalRepository(AppModule module, AppDatabase room) {
        return (UsageLocalSource) Preconditions.checkNotNullFromProvides(module.provideUsageLocalDataSource(room));
    }
}
