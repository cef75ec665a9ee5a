/*
 * Application base that builds the app-wide Dagger component through ApplicationComponentManager
 * and, in onCreate, injects the app's fields by casting that component to
 * GameLauncherApplicationInjector.
 */
package com.samsung.android.game.gamehome;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

public abstract class GameLauncherAppBase extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public boolean injected = false;

    // Builds the application component lazily on first request
    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .applicationContextModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(GameLauncherAppBase.this))
                            .build();
                }
            });

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    public void injectIfNeeded() {
        // The flag is set before inject is called, so a repeated or re-entrant call does nothing
        // and injection runs at most once per instance.
        if (!injected) {
            injected = true;
            ((GameLauncherApplicationInjector) generatedComponent()).inject((GameLauncherApplication) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Fields are filled before super.onCreate runs, so the code that follows can already use
        // them.
        injectIfNeeded();
        super.onCreate();
    }
}
