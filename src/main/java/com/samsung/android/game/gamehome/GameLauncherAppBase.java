package com.samsung.android.game.gamehome;

import android.app.Application;

import dagger.hilt.android.internal.managers.d;

public abstract class GameLauncherAppBase extends Application implements dagger.hilt.internal.b {
    public boolean injected = false;

    // Builds the application component lazily on first request
    public final d componentManager =
            new d(new dagger.hilt.android.internal.managers.f() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new dagger.hilt.android.internal.modules.a_2(GameLauncherAppBase.this))
                            .build();
                }
            });

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    public final d getComponentManager() {
        return componentManager;
    }

    /**
     * The flag is set before inject runs, so a re-entrant call during injection returns at once
     * instead of injecting twice. If inject throws, the flag stays true and injection is not
     * retried.
     */
    public void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((GameLauncherApplicationInjector) B()).inject((GameLauncherApplication) dagger.hilt.internal.d.a(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs before Application.onCreate, so a subclass that calls super.onCreate()
        // first sees its fields set after that call.
        injectIfNeeded();
        super.onCreate();
    }
}
