/*
 * Wraps a BookmarkLocalRepository, the type built by the bookmark local provider, into a
 * BookmarkRepository through AppModule. A null module result raises an exception rather than being
 * injected.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.bookmark.BookmarkRepository;
import com.samsung.android.game.gamehome.data.repository.bookmark.local.BookmarkLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BookmarkRepositoryProvider implements Factory {

    public static BookmarkRepository provideBookmarkRepository(AppModule module, BookmarkLocalRepository dataSource) {
        return (BookmarkRepository) Preconditions.checkNotNullFromProvides(module.provideBookmarkRepository(dataSource));
    }
}
