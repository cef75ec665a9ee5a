/*
 * Local cache contract for the legacy launcher data. Suspend members clear the cache and save or
 * load category game entities and category records. saveCuratedGames stores dynamic card infos as
 * a plain call, and observeCachedConfig streams an untyped Flow.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.local;

import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity;
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity;

import com.samsung.android.game.gamehome.network.gamelauncher.model.basic.DynamicCardInfo;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameLauncherLegacyLocalRepository {
    Object clearCache(Continuation<? super CategoriesEntity> continuation);
    Flow observeCachedConfig();
    /**
     * saveGameCache, saveCacheRecord and loadCachedGames take a raw Continuation, so the compiler
     * does not check their result types.
     */
    Object saveGameCache(CategoryGamesEntity categoryGamesEntity, Continuation continuation);
    Object saveCacheRecord(CategoriesEntity categoriesEntity, Continuation continuation);
    Object loadCachedGames(Continuation continuation);
    Object loadCachedGame(String str, Continuation<? super CategoryGamesEntity> continuation);
    void saveCuratedGames(List<DynamicCardInfo> curatedGames);
}
