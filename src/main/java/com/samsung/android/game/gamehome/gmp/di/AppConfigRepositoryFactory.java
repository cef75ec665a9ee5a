package com.samsung.android.game.gamehome.gmp.di;

import android.content.Context;

import com.samsung.android.game.gamehome.feature.FeatureManager;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpAccountSource;

public abstract class AppConfigRepositoryFactory implements dagger.internal.Factory {
    /**
     * Delegates to instance.provideGmpEventProvider with context and then featureManager. The
     * result is returned as GmpAccountSource.
     */
    public static GmpAccountSource provideAppConfigRepository(GmpModule instance, Context context,
            FeatureManager featureManager) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGmpEventProvider(context,
                featureManager));
    }
}
