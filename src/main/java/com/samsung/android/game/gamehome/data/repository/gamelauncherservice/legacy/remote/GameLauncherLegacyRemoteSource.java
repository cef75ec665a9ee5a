package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote;

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoriesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoryGamesResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Remote side of the legacy calls. fetchBanners here takes no locale, unlike fetchBanners on
 * GameLauncherServiceRepository.
 */
public interface GameLauncherLegacyRemoteSource {
    Object fetchBanners(Continuation continuation);
    Object fetchCuratedPage(String type, String category, int page, int pageSize, Continuation<? super CategoryGamesResponse> continuation);
    Object fetchTncAndPp(Continuation<? super CategoriesResponse> continuation);
    Object fetchTncsByLocale(String locale, Continuation continuation);
    Object fetchGamesByIds(List<String> list, Continuation continuation);
}
