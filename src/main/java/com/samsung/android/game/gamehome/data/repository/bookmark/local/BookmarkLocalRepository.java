/*
 * Local-source counterpart of BookmarkRepository with the same insert and toggle members, built on
 * LocalRepository, so it is a separate type from the repository contract.
 */
package com.samsung.android.game.gamehome.data.repository.bookmark.local;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import com.samsung.android.game.gamehome.data.db.app.entity.BookmarkItem;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

public interface BookmarkLocalRepository extends LocalRepository<BookmarkItem> {
    Object insertBookmark(BookmarkItem item, Continuation<? super Unit> continuation);

    Object toggleBookmark(long id, Continuation<? super BookmarkItem> continuation);
}
