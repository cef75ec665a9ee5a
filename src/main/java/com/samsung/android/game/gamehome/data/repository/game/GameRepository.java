/*
 * Game repository contract over GameItem. Its suspend members take a Continuation and return an
 * Object that holds either the result or a suspension marker; they save, fetch and look up games.
 * Its Flow members stream the game list, a single game by package name, recent games and favorite
 * games.
 */
package com.samsung.android.game.gamehome.data.repository.game;

import kotlin.Unit;
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem;
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubRecent;
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubPackageName;

import android.database.Cursor;

import com.samsung.android.game.gamehome.data.repository.Repository;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameRepository extends Repository<GameItem> {
    Object saveGames(List<String> gameIds, Continuation<? super Unit> continuation);
    void invalidateCache();
    Object fetchGames(Continuation<? super Long> continuation);
    Flow<List<GameItemSubPackageName>> observeGames();
    Flow<GameItem> observeGame(String packageName);
    Object findGame(String packageName, Continuation<? super GameItem> continuation);
    Object loadPlayedGames(Continuation<? super GameItem> continuation);
    Object fetchRecentGames(Continuation<? super List<GameItem>> continuation);
    Flow<List<GameItemSubRecent>> observeRecentGames();
    Object fetchFavoriteGames(Continuation<? super GameItem> continuation);
    Flow<List<GameItem>> observeFavoriteGames();
    Object fetchLatestGames(Continuation<? super Long> continuation);

    /**
     * Returns an Android Cursor synchronously, unlike the suspend and Flow members; the caller
     * owns the cursor and must close it.
     */
    Cursor queryGameCursor();
}
