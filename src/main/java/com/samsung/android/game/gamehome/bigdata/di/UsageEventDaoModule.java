/*
 * Static provider that asks UsageEventModule to build the usage event DAO from an already provided
 * database. checkNotNullFromProvides throws on a null result, so callers never receive null.
 */
package com.samsung.android.game.gamehome.bigdata.di;

import com.samsung.android.game.gamehome.bigdata.db.UsageEventDao;
import com.samsung.android.game.gamehome.bigdata.db.UsageEventDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class UsageEventDaoModule implements Factory<UsageEventDao> {

    public static UsageEventDao provideUsageEventDao(UsageEventModule usageEventModule, UsageEventDatabase database) {
        return Preconditions.checkNotNullFromProvides(usageEventModule.provideUsageEventDao(database));
    }

}
