package com.samsung.android.game.gamehome.data.db.app.dao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface BookmarkDao extends BaseAppDao {

    Object deleteAll(Continuation continuation);

    /**
     * Deletes by numeric id rather than by passing an entity.
     */
    Object deleteById(long id, Continuation continuation);

    Flow observeAll();
}
