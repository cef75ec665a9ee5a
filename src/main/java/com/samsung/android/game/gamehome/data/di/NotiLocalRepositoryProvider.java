/*
 * Creates the NotiLocalSource by giving the AppDatabase to AppModule.provideNotiLocalDataSource. A
 * null result throws rather than being injected.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotiLocalRepositoryProvider implements Factory {

    public static NotiLocalSource provideNotiLocalRepository(AppModule module, AppDatabase room) {
        return (NotiLocalSource) Preconditions.checkNotNullFromProvides(module.provideNotiLocalDataSource(room));
    }
}
