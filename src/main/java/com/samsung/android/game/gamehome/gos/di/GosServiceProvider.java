/*
 * Supplies a GosService for injection by having a GosManagerFactory create one from a Context.
 */
package com.samsung.android.game.gamehome.gos.di;

import android.content.Context;

import com.samsung.android.game.gamehome.gos.GosService;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class GosServiceProvider implements Factory {

    public static GosService provideGosService(GosManagerFactory factory, Context context) {
        // A null from createManager fails here instead of being injected.
        return Preconditions.checkNotNullFromProvides(factory.createManager(context));
    }
}
