package com.samsung.android.game.gamehome.app.profile;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.k0;

import dagger.hilt.android.internal.managers.h;

/*
 * Hilt base class that injects ProfileActivity once its context is available
 */
public abstract class HiltProfileActivity extends androidx.appcompat.app.f implements dagger.hilt.internal.b {
    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Stays null unless the application implements dagger.hilt.internal.b; onDestroy relies on
     * that check.
     */
    public h retainedComponentManager;

    public boolean injected = false;

    public HiltProfileActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.b() {
            @Override
            public void a(Context context) {
                HiltProfileActivity.this.inject();
            }
        });
    }

    private void setupViewModelComponent() {
        // Skipped entirely when the application does not implement the same interface as this
        // class.
        if (getApplication() instanceof dagger.hilt.internal.b) {
            this.retainedComponentManager = getComponentManager().b();
            if (this.retainedComponentManager.b())
                this.retainedComponentManager.c(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final Object B() {
        return getComponentManager().B();
    }

    public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Rechecked under the lock so concurrent callers create only one manager.
                if (this.componentManager == null)
                    this.componentManager = createComponentManager();
            }
        }
        return this.componentManager;
    }

    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    public void inject() {
        if (!this.injected) {
            // Set first, so any later context callback skips injection.
            this.injected = true;
            ((ProfileActivityEntryPoint)B()).injectActivity((ProfileActivity) dagger.hilt.internal.d.a(this));
        }
    }

    @Override
    public k0.b getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setupViewModelComponent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        h retainedManager = this.retainedComponentManager;
        // Null when the application check failed or onCreate never ran.
        if (retainedManager != null)
            retainedManager.a();
    }
}
