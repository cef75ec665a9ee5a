/*
 * Builds the GameLauncherServiceLocalRepository from three inputs: the CacheDatabase, the
 * CacheTimeManager and the legacy local repository. They reach the module method in that order, so
 * parameter changes must follow its signature. A null result throws instead of being injected.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.cache.CacheDatabase;
import com.samsung.android.game.gamehome.data.db.cache.util.CacheTimeManager;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local.GameLauncherLegacyLocalRepository;
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.local.GameLauncherServiceLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class GameLauncherServiceLocalRepositoryProvider implements Factory {

    public static GameLauncherServiceLocalRepository provideGameLauncherServiceLocalRepository(AppModule module, CacheDatabase room, CacheTimeManager util_room, GameLauncherLegacyLocalRepository dataSource2) {
        return (GameLauncherServiceLocalRepository) Preconditions.checkNotNullFromProvides(module.provideGameLauncherServiceLocalDataSource(room, util_room, dataSource2));
    }
}
