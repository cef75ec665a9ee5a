/*
 * Dagger factory helper that obtains the AppDatabase from AppModule, using the application Context
 * and the settings repository. checkNotNullFromProvides throws a NullPointerException if the
 * module returns null.
 */
package com.samsung.android.game.gamehome.data.di;

import android.content.Context;

import com.samsung.android.game.gamehome.data.db.app.AppDatabase;
import app.flow.switching.SettingsRepositoryOps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppDatabaseProvider implements Factory {

    public static AppDatabase provideAppDatabase(AppModule module, Context appContext, SettingsRepositoryOps settingRepository) {
        return (AppDatabase) Preconditions.checkNotNullFromProvides(module.provideAppDatabase(appContext, settingRepository));
    }
}
