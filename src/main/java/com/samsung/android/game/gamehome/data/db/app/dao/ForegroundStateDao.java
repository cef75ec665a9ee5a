/*
 * Stores NotiItem records. Besides the shared writes it offers a single insert and three deletes:
 * all rows, by package name or by numeric id. It also exposes two Flows, one of an Integer and one
 * of the full list.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import com.samsung.android.game.gamehome.data.db.app.entity.NotiItem;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface ForegroundStateDao extends BaseAppDao<NotiItem> {

    Object insertNoti(NotiItem item, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super List<NotiItem>> continuation);

    /**
     * Resumes with a list of NotiItem, the same result type as deleteAll, while deleteById resumes
     * with Unit.
     */
    Object deleteByPackage(String packageName, Continuation<? super List<NotiItem>> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    Flow<Integer> observeActive();

    Flow<List<NotiItem>> observeAll();
}
