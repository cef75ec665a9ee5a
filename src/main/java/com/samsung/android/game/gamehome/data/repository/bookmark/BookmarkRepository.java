/*
 * Bookmark repository contract over BookmarkItem: it inserts a bookmark and toggles one by id, the
 * toggle's suspend result being a BookmarkItem, while other CRUD keeps Repository's defaults.
 */
package com.samsung.android.game.gamehome.data.repository.bookmark;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

public interface BookmarkRepository extends Repository<BookmarkItem> {
    Object insertBookmark(BookmarkItem item, Continuation<? super Unit> continuation);

    Object toggleBookmark(long id, Continuation<? super BookmarkItem> continuation);
}
