/*
 * Network-side contract for the legacy launcher data, in which every member is a Kotlin suspend
 * call that returns server response models. fetchGamesByIds returns the Retrofit Response wrapper
 * rather than the bare body, so a caller can read the HTTP status before using the
 * SimpleDetailResponse.
 */
package com.samsung.android.game.gamehome.data.repository.gamelauncherservice.legacy.remote;

import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoriesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.CategoryGamesResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.game.SimpleDetailResponse;
import com.samsung.android.game.gamehome.network.gamelauncher.model.instantplays.response.DeleteRecentGamesResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;

public interface GameLauncherLegacyRemoteSource {
    /**
     * The Continuation here is raw, so the compiler does not check what fetchBanners resumes with.
     */
    Object fetchBanners(Continuation continuation);
    Object fetchCuratedPage(String type, String category, int page, int pageSize, Continuation<? super CategoryGamesResponse> continuation);
    Object fetchTncAndPp(Continuation<? super CategoriesResponse> continuation);
    Object fetchTncsByLocale(String locale, Continuation<? super DeleteRecentGamesResponse> continuation);
    Object fetchGamesByIds(List<String> list, Continuation<? super Response<SimpleDetailResponse>> continuation);
}
