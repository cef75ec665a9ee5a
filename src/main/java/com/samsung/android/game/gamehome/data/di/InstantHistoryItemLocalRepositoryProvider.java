/*
 * Obtains the InstantHistoryItemLocalSource from
 * AppModule.provideInstantHistoryItemLocalDataSource, using the AppDatabase.
 * checkNotNullFromProvides makes a null result fail with a NullPointerException.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local.InstantHistoryItemLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class InstantHistoryItemLocalRepositoryProvider implements Factory {

    public static InstantHistoryItemLocalSource provideInstantHistoryItemLocalRepository(AppModule module, AppDatabase room) {
        return (InstantHistoryItemLocalSource) Preconditions.checkNotNullFromProvides(module.provideInstantHistoryItemLocalDataSource(room));
    }
}
