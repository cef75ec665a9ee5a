/*
 * Supplies a GmpLocalRepository by passing a Context, a GmpLocalCache, a settings repository and
 * an AccountSettingService to a GmpModule instance.
 */
package com.samsung.android.game.gamehome.gmp.di;

import android.content.Context;

import com.samsung.android.game.gamehome.account.setting.AccountSettingService;
import com.samsung.android.game.gamehome.gmp.domain.data.GmpLocalRepository;
import com.samsung.android.game.gamehome.gmp.domain.data.local.GmpLocalCache;
import com.samsung.android.game.gamehome.settings.respository.SettingRepository;

public abstract class PreferenceRepositoryFactory implements dagger.internal.Factory {
    /**
     * settingRepository is typed as app.flow.switching.SettingsRepositoryOps and is handed to the
     * module under that type.
     */
    public static GmpLocalRepository providePreferenceRepository(GmpModule instance, Context context,
            GmpLocalCache gmpLocalCache, app.flow.switching.SettingsRepositoryOps settingRepository,
            AccountSettingService accountSettingService) {
        // All four inputs reach provideSmpProvider in the order received. checkNotNullFromProvides
        // turns a null result into a NullPointerException.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSmpProvider(context,
                gmpLocalCache, settingRepository, accountSettingService));
    }
}
