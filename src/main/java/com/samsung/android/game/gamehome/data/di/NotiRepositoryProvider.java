/*
 * Turns a NotiLocalSource into the NotiRepository via AppModule.provideNotiRepository. The
 * returned value is rejected with an exception if it is null.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.noti.NotiRepository;
import com.samsung.android.game.gamehome.data.repository.noti.local.NotiLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class NotiRepositoryProvider implements Factory {

    public static NotiRepository provideNotiRepository(AppModule module, NotiLocalSource dataSource) {
        return (NotiRepository) Preconditions.checkNotNullFromProvides(module.provideNotiRepository(dataSource));
    }
}
