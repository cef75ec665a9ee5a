/*
 * GameItem storage with the widest set of reads in this package. Besides the shared writes it
 * deletes every row, the rows for a list of String keys, or one key. It reads through suspend
 * calls, a raw Cursor and several Flows. Two of the Flows emit the projections GameItemSubRecent
 * and GameItemSubPackageName rather than full GameItem rows.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import android.database.Cursor;

import java.util.List;

import com.samsung.android.game.gamehome.data.db.app.entity.GameItem;
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubPackageName;
import com.samsung.android.game.gamehome.data.db.app.entity.GameItemSubRecent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ServiceDao extends BaseAppDao<GameItem> {

    Object deleteAll(Continuation<? super List<GameItem>> continuation);

    Object deleteAllIn(List<String> list, Continuation<? super Unit> continuation);

    Object deleteByKey(String key, Continuation<? super GameItem> continuation);

    Object getAllEntries(Continuation<? super GameItem> continuation);

    /**
     * This is a plain blocking call, not a suspend one. As with any Android Cursor, the caller
     * must close it when done.
     */
    Cursor getCursor();

    /**
     * Resumes with a list of GameItem, whereas getLast and getAllEntries each resume with a single
     * GameItem.
     */
    Object getFirst(Continuation<? super List<GameItem>> continuation);

    Object getLast(Continuation<? super GameItem> continuation);

    Flow<List<GameItemSubRecent>> observeAll();

    Flow<GameItem> observeByKey(String key);

    /**
     * Emits a list of package-name projections, not the Integer that observeCount gives in the
     * other DAOs.
     */
    Flow<List<GameItemSubPackageName>> observeCount();

    Flow<List<GameItem>> observeLatest();
}
