package com.samsung.android.game.gamehome.data.db.app.dao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameLibraryDao extends BaseAppDao {

    Object deleteAll(Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Object getAllEntries(Continuation continuation);

    Flow observeAll();

    /**
     * Emits the entry count as a stream rather than as a single value.
     */
    Flow observeCount();
}
