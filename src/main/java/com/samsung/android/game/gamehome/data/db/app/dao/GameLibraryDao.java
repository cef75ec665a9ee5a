/*
 * Covers BenefitItem storage: the shared writes, a delete of all rows or by id, a one-shot suspend
 * read of every entry, and Flows of the full list and of an Integer count.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import com.samsung.android.game.gamehome.data.db.app.entity.BenefitItem;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface GameLibraryDao extends BaseAppDao<BenefitItem> {

    Object deleteAll(Continuation<? super List<BenefitItem>> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    /**
     * Resumes once with a list, unlike observeAll, whose Flow can keep emitting.
     */
    Object getAllEntries(Continuation<? super List<BenefitItem>> continuation);

    Flow<List<BenefitItem>> observeAll();

    Flow<Integer> observeCount();
}
