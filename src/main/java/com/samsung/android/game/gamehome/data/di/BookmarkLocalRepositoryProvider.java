/*
 * Builds the BookmarkLocalRepository by handing the AppDatabase to
 * AppModule.provideBookmarkLocalDataSource. It throws a NullPointerException instead of returning
 * null.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import com.samsung.android.game.gamehome.data.repository.bookmark.local.BookmarkLocalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BookmarkLocalRepositoryProvider implements Factory {

    public static BookmarkLocalRepository provideBookmarkLocalRepository(AppModule module, AppDatabase room) {
        return (BookmarkLocalRepository) Preconditions.checkNotNullFromProvides(module.provideBookmarkLocalDataSource(room));
    }
}
