/*
 * Supplies the GmpRepository by passing six dependencies to a GmpModule instance. Those
 * dependencies include the local data source, the parameters provider and the local repository.
 */
package com.samsung.android.game.gamehome.gmp.di;

import android.content.Context;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.feature.FeatureManager;
import com.samsung.android.game.gamehome.gmp.data.local.GmpLocalDataSource;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.params.GmpParametersProvider;

public abstract class GameRepositoryFactory implements dagger.internal.Factory {
    /**
     * The argument order here matches provideGmpProvider's parameter order. Keep the two in step
     * when adding or removing a dependency.
     */
    public static GmpRepository provideGameRepository(GmpModule instance, Context context,
            AccountSettingService accountSettingService, GmpLocalDataSource gmpLocalDataSource,
            FeatureManager featureManager, GmpParametersProvider gmpParametersProvider,
            GmpLocalRepository gmpLocalRepository) {
        // Nothing is adapted or defaulted: each input is forwarded as received. A null repository
        // from the module triggers a NullPointerException in checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGmpProvider(context,
                accountSettingService, gmpLocalDataSource, featureManager,
                gmpParametersProvider, gmpLocalRepository));
    }
}
