package com.samsung.android.game.gamehome.data.db.app.dao;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Bulk insert and full clear only; no per-entry deletion exists.
 */
public interface PlaytimeSessionDao {

    Object deleteAll(Continuation continuation);

    Object insertAll(List list, Continuation continuation);
}
