/*
 * UsageItem access declared in the entity package: the shared writes, a delete of all rows that
 * resumes with a list, a delete by id, and a Flow of all items.
 */
package com.samsung.android.game.gamehome.data.db.app.entity;

import com.samsung.android.game.gamehome.data.db.app.dao.BaseAppDao;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface AppEntityDao extends BaseAppDao<UsageItem> {

    Object deleteAll(Continuation<? super List<UsageItem>> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    Flow<List<UsageItem>> observeAll();
}
