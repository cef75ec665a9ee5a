package com.samsung.android.game.gamehome.data.repository.game.local;

import android.database.Cursor;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Local game store. fetchGames, fetchLatestGames and invalidateCache are declared only on
 * GameRepository, not here.
 */
public interface GameLocalRepository extends LocalRepository {
    Object saveGames(List games, Continuation continuation);

    Flow observeGames();
    Flow observeGame(String packageName);

    Object findGame(String packageName, Continuation continuation);

    Object loadPlayedGames(Continuation continuation);

    Object fetchRecentGames(Continuation continuation);
    Flow observeRecentGames();

    Object fetchFavoriteGames(Continuation continuation);
    Flow observeFavoriteGames();

    Cursor queryGameCursor();
}
