/*
 * Combines four network-side inputs into a GameLauncherRemoteApi through AppModule: the
 * GameLauncherApi, ConsentApi, UrecaLogService and the legacy remote source. The arguments pass
 * straight through in this order, so any reordering must match the module method's signature.
 * checkNotNullFromProvides turns a null module result into a NullPointerException.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote.GameLauncherLegacyRemoteSource;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi;
import com.samsung.android.game.gamehome.network.cms.service.ConsentApi;
import com.samsung.android.game.gamehome.network.gamelauncher.service.GameLauncherApi;
import com.samsung.android.game.gamehome.network.ureca.service.UrecaLogService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GameLauncherServiceRemoteRepositoryProvider implements Factory {

    public static GameLauncherRemoteApi provideGameLauncherServiceRemoteRepository(AppModule module, GameLauncherApi retrofit, ConsentApi dataSource3, UrecaLogService dataSource4, GameLauncherLegacyRemoteSource dataSource2) {
        return (GameLauncherRemoteApi) Preconditions.checkNotNullFromProvides(module.provideGameLauncherServiceRemoteDataSource(retrofit, dataSource3, dataSource4, dataSource2));
    }
}
