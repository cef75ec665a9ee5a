package com.samsung.android.game.gamehome.data.db.app.dao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Entries are addressed by String key, unlike the id-based DAOs.
 */
public interface PlaytimeDao extends BaseAppDao {

    Object deleteByKey(String key, Continuation continuation);

    Flow observeAll();

    Object updateEntry(String key, String value, Continuation continuation);
}
