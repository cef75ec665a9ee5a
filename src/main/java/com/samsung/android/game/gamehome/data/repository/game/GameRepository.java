package com.samsung.android.game.gamehome.data.repository.game;

import android.database.Cursor;

import com.samsung.android.game.gamehome.data.repository.Repository;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameRepository extends Repository {
    Object saveGames(List list, Continuation continuation);
    /**
     * Not a suspend function, so it can be called outside a coroutine.
     */
    void invalidateCache();
    Object fetchGames(Continuation continuation);
    Flow observeGames();
    Flow observeGame(String packageName);
    Object findGame(String packageName, Continuation continuation);
    Object loadPlayedGames(Continuation continuation);
    Object fetchRecentGames(Continuation continuation);
    Flow observeRecentGames();
    Object fetchFavoriteGames(Continuation continuation);
    Flow observeFavoriteGames();
    Object fetchLatestGames(Continuation continuation);

    /**
     * Blocking, non-suspending call. The caller owns the returned Cursor and must close it.
     */
    Cursor queryGameCursor();
}
