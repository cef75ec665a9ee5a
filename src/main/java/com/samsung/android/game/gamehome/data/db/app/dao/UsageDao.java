/*
 * Binds the shared writes to AppEntityBase and adds one suspend delete by numeric id that resumes
 * with Unit.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import com.samsung.android.game.gamehome.data.db.app.entity.AppEntityBase;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface UsageDao extends BaseAppDao<AppEntityBase> {

    Object deleteById(long id, Continuation<? super Unit> continuation);
}
