package com.samsung.android.game.gamehome.gos.di;

import android.content.Context;

import com.samsung.android.game.gamehome.gos.GosService;

import dagger.internal.c;
import dagger.internal.d;

public abstract class GosServiceProvider implements d {

    /**
     * Builds the GosService from the factory's createManager result for the given context.
     */
    public static GosService provideGosService(GosManagerFactory factory, Context context) {
        return (GosService) c.c(factory.createManager(context));
    }
}
