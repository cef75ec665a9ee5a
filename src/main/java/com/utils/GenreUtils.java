/*
 * Fills in missing genres for stored games. It collects the stored rows whose genre is null, keyed
 * by package name, and sends the package names from index `from` onward to the ICAROS server in
 * one blocking request. It then writes each non-empty genre that comes back into the matching row
 * and saves it. Failures are logged and end the run.
 */
package com.utils;

import android.content.Context;
import android.util.Log;

import com.samsung.android.game.common.network.NetworkServiceGenerator;
import com.samsung.android.game.common.network.ServerType;
import com.samsung.android.game.gamehome.common.network.model.mygamesinfo.request.MyGamesInfoService;
import com.samsung.android.game.gamehome.common.network.model.mygamesinfo.response.MyGamesInfoResult;
import com.samsung.android.game.gamehome.data.history.GameInfoDatabase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

/**
 * Fills in the genre of the stored games that have none, from the game server's my_games_info
 * answer. Runs on the caller's thread (a background task).
 */
public final class GenreUtils {
    private static final String TAG = "GenreUtils";

    private GenreUtils() {
    }

    /** Asks for the games without a genre, from the from-th one on, and stores each genre given. */
    public static void getAllGameItemsGenre(Context context, int from) {
        List<GameInfoDatabase> gameInfos = GameInfoDatabase.getAllGameInfos();
        if (gameInfos == null) {
            return;
        }
        // LinkedHashMap keeps the stored order, so `from` indexes a stable list. If a package
        // appears twice, put keeps only its last row.
        Map<String, GameInfoDatabase> withoutGenre = new LinkedHashMap<>();
        for (GameInfoDatabase gameInfo : gameInfos) {
            if (gameInfo.getGenreIsNull()) {
                withoutGenre.put(gameInfo.getPackageName(), gameInfo);
            }
        }
        List<String> packages = new ArrayList<>(withoutGenre.keySet());
        // With no packages left there is nothing to ask for. For example, 3 packages and from 3
        // returns here. A negative `from` makes subList throw inside the try, and the catch logs
        // it.
        if (from >= packages.size()) {
            return;
        }
        try {
            // execute() blocks until the answer arrives. The subList sends only the tail, so 5
            // packages with from 2 asks for the last 3.
            Response<MyGamesInfoResult> response = NetworkServiceGenerator
                    .createService(context, ServerType.ICAROS, MyGamesInfoService.class)
                    .requestMyGamesInfo(packages.subList(from, packages.size()))
                    .execute();
            MyGamesInfoResult result = response.body();
            if (!response.isSuccessful() || result == null || result.game_details == null) {
                Log.w(TAG, "getAllGameItemsGenre: no game details, code " + response.code());
                return;
            }
            for (MyGamesInfoResult.MyGamesInfoItem item : result.game_details) {
                // Entries for packages that were not asked about are skipped. A game given no
                // genre or an empty one stays null and is picked again on the next call.
                GameInfoDatabase gameInfo = withoutGenre.get(item.pkg_name);
                if (gameInfo != null && item.game_genre != null && !item.game_genre.isEmpty()) {
                    gameInfo.setGenre(item.game_genre);
                    gameInfo.save();
                }
            }
        } catch (Exception e) {
            // Any exception stops the loop, but rows already saved stay saved.
            Log.e(TAG, "getAllGameItemsGenre: ", e);
        }
    }
}
