/*
 * Assembles the top-level GameLauncherServiceRepository from five inputs: the CacheTimeManager,
 * the local repository, the remote API, CommonParams and the legacy repository. It therefore
 * depends on both the local and the remote providers in this package. The five values go to
 * AppModule in the same order as the parameters after module. A null result is rejected with a
 * NullPointerException.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.GameLauncherLegacyRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.remote.GameLauncherRemoteApi;
import com.samsung.android.game.gamehome.network.CommonParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GameLauncherServiceRepositoryProvider implements Factory {

    public static GameLauncherServiceRepository provideGameLauncherServiceRepository(AppModule module, CacheTimeManager room, GameLauncherServiceLocalRepository dataSource3, GameLauncherRemoteApi dataSource4, CommonParams commonParams, GameLauncherLegacyRepository dataSource2) {
        return (GameLauncherServiceRepository) Preconditions.checkNotNullFromProvides(module.provideGameLauncherServiceRepository(room, dataSource3, dataSource4, commonParams, dataSource2));
    }
}
