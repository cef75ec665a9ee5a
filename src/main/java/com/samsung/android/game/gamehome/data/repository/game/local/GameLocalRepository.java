/*
 * Local-source counterpart of GameRepository over GameItem, built on LocalRepository. It has the
 * same save, lookup, recent, favorite and observe members, but it has no invalidateCache,
 * fetchGames or fetchLatestGames.
 */
package com.samsung.android.game.gamehome.data.repository.game.local;

import kotlin.Unit;
import com.samsung.android.game.gamehome.data.db.app.entity.GameItem;
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubRecent;
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubPackageName;

import android.database.Cursor;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameLocalRepository extends LocalRepository<GameItem> {
    Object saveGames(List<String> gameIds, Continuation<? super Unit> continuation);

    Flow<List<GameItemSubPackageName>> observeGames();
    Flow<GameItem> observeGame(String packageName);

    Object findGame(String packageName, Continuation<? super GameItem> continuation);

    Object loadPlayedGames(Continuation<? super GameItem> continuation);

    Object fetchRecentGames(Continuation<? super List<GameItem>> continuation);
    Flow<List<GameItemSubRecent>> observeRecentGames();

    Object fetchFavoriteGames(Continuation<? super GameItem> continuation);
    Flow<List<GameItem>> observeFavoriteGames();

    /**
     * Returns a plain Cursor on the calling thread, with no Continuation or Flow; whoever receives
     * the cursor must close it.
     */
    Cursor queryGameCursor();
}
