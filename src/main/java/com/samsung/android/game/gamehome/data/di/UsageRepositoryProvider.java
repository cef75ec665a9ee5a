/*
 * Wraps a UsageLocalSource into the UsageRepository through AppModule.provideUsageRepository. A
 * null module result is rejected with an exception rather than injected.
 */
package com.samsung.android.game.gamehome.data.di;

import com.samsung.android.game.gamehome.data.repository.usage.UsageRepository;
import com.samsung.android.game.gamehome.data.repository.usage.local.UsageLocalSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UsageRepositoryProvider implements Factory {

    public static UsageRepository provideUsageRepository(AppModule module, UsageLocalSource dataSource) {
        return (UsageRepository) Preconditions.checkNotNullFromProvides(module.provideUsageRepository(dataSource));
    }
}
