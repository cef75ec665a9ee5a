/*
 * Provider that builds GameLauncherSettingRepositoryImpl by forwarding a context and three setting
 * sources to a SettingRepositoryModule instance.
 */
package com.samsung.android.game.gamehome.settings.di;

import android.content.Context;

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl;
import com.samsung.android.game.gamehome.settings.source.PreferenceSettingDataSource;
import com.samsung.android.game.gamehome.settings.source.SecureSettingStore;
import com.samsung.android.game.gamehome.settings.source.SystemSettingReader;

public abstract class SettingsRepositoryModule implements dagger.internal.Factory {
    public static GameLauncherSettingRepositoryImpl provideSettingRepository(
            SettingRepositoryModule settingRepositoryModule,
            Context context,
            PreferenceSettingDataSource preferenceSettingDataSource,
            SecureSettingStore secureSettingStore,
            SystemSettingReader systemSettingReader) {
        // Arguments are passed in the order context, preference source, secure store, system
        // reader. A null result raises NullPointerException through checkNotNullFromProvides, and
        // a non-null result is cast to GameLauncherSettingRepositoryImpl.
        return (GameLauncherSettingRepositoryImpl) dagger.internal.Preconditions.checkNotNullFromProvides(settingRepositoryModule.provideSettingRepository(context, preferenceSettingDataSource, secureSettingStore, systemSettingReader));
    }
}
