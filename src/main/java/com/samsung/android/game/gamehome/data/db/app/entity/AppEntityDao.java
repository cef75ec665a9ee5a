package com.samsung.android.game.gamehome.data.db.app.entity;

import com.samsung.android.game.gamehome.data.db.app.dao.BaseAppDao;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Sits in the entity package but is a DAO extending BaseAppDao.
 */
public interface AppEntityDao extends BaseAppDao {

    Object deleteAll(Continuation continuation);

    Object deleteById(long id, Continuation continuation);

    Flow observeAll();
}
