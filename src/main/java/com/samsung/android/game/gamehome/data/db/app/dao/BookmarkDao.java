/*
 * Extends the shared writes for BookmarkItem with a delete of every row, a delete by numeric id
 * and a Flow that emits the whole bookmark list.
 */
package com.samsung.android.game.gamehome.data.db.app.dao;

import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface BookmarkDao extends BaseAppDao<BookmarkItem> {

    /**
     * The continuation is typed to a list of BookmarkItem, so this call resumes with a list rather
     * than with Unit.
     */
    Object deleteAll(Continuation<? super List<BookmarkItem>> continuation);

    Object deleteById(long id, Continuation<? super BookmarkItem> continuation);

    Flow<List<BookmarkItem>> observeAll();
}
