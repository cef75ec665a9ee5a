package com.samsung.android.game.gamehome.data.repository.bookmark;

import com.samsung.android.game.gamehome.data.repository.Repository;

import kotlin.coroutines.Continuation;

/**
 * Adds a suspending toggle, keyed by a long id, to Repository.
 */
public interface BookmarkRepository extends Repository {
    Object toggleBookmark(long id, Continuation continuation);
}
