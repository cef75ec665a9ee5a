package com.samsung.android.game.gamehome.data.repository.bookmark.local;

import com.samsung.android.game.gamehome.data.repository.LocalRepository;

import kotlin.coroutines.Continuation;

/**
 * Local counterpart of BookmarkRepository, built on LocalRepository instead.
 */
public interface BookmarkLocalRepository extends LocalRepository {
    Object toggleBookmark(long id, Continuation continuation);
}
