package com.samsung.android.game.gamehome.data.db.app.dao;

import android.database.Cursor;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ServiceDao extends BaseAppDao {

    Object deleteAll(Continuation continuation);

    Object deleteAllIn(List list, Continuation continuation);

    Object deleteByKey(String key, Continuation continuation);

    Object getAllEntries(Continuation continuation);

    /**
     * Synchronous, unlike the suspend methods; the caller owns the returned Cursor and must close
     * it.
     */
    Cursor getCursor();

    Object getFirst(Continuation continuation);

    Object getLast(Continuation continuation);

    Flow observeAll();

    Flow observeByKey(String key);

    Flow observeCount();

    Flow observeLatest();
}
