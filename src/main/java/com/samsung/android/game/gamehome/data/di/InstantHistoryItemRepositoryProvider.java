/*
 * Wraps an InstantHistoryItemLocalSource, the type built by the matching local provider, into an
 * InstantHistoryItemRepository through AppModule. The result is null-checked, so a null from the
 * module throws.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.InstantHistoryItemRepository;
import com.samsung.android.game.gamehome.data.repository.instanthistoryitem.local.InstantHistoryItemLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class InstantHistoryItemRepositoryProvider implements Factory {

    public static InstantHistoryItemRepository provideInstantHistoryItemRepository(AppModule module, InstantHistoryItemLocalSource dataSource) {
        return (InstantHistoryItemRepository) Preconditions.checkNotNullFromProvides(module.provideInstantHistoryItemRepository(dataSource));
    }
}
