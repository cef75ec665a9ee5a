/*
 * Static provider that builds the usage event database through UsageEventModule from the given
 * Context. A null result throws inside checkNotNullFromProvides instead of being returned.
 */
package com.samsung.android.game.gamehome.bigdata.di;

import android.content.Context;

import com.samsung.android.game.gamehome.bigdata.db.UsageEventDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UsageEventDatabaseModule implements Factory<UsageEventDatabase> {

    public static UsageEventDatabase provideUsageEventDatabase(UsageEventModule usageEventModule, Context context) {
        return Preconditions.checkNotNullFromProvides(usageEventModule.provideUsageEventDatabase(context));
    }
}
