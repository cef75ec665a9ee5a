/*
 * Contract that GameLauncherServiceRepository extends. Suspend members fetch categories and a page
 * of curated category games as cache entities, and delete recent games. Flows stream the games of
 * an id list wrapped in LoadState, and a cached config.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy;

import com.samsung.android.game.gamehome.data.db.cache.entity.CategoriesEntity;
import com.samsung.android.game.gamehome.data.db.cache.entity.CategoryGamesEntity;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse;
import com.samsung.android.game.gamehome.utility.model.LoadState;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameLauncherLegacyRepository {
    Object fetchTncAndPp(Continuation<? super CategoriesEntity> continuation);
    Object fetchCuratedPage(String type, String category, int page, int pageSize, Continuation<? super CategoryGamesEntity> continuation);
    /** Deletes the recent games whose ids are joined by '|'; true when the server answers "000". */
    Object deleteRecentGames(String ids, Continuation<? super Boolean> continuation);
    Flow<LoadState<List<SimpleDetailResponse.Game>>> observeGamesByIds(List<String> list);
    /**
     * The Flow is raw, so the element type of the cached config is not checked by the compiler.
     */
    Flow observeCachedConfig();
}
