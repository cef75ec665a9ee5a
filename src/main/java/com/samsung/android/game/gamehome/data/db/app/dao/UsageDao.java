package com.samsung.android.game.gamehome.data.db.app.dao;

import kotlin.coroutines.Continuation;

/**
 * Adds only id-based deletion to the shared BaseAppDao operations.
 */
public interface UsageDao extends BaseAppDao {

    Object deleteById(long id, Continuation continuation);
}
