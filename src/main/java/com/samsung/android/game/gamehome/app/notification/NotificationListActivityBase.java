package com.samsung.android.game.gamehome.app.notification;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.h;

/**
 * Injects NotificationListActivity's dependencies. Injection expects the concrete activity to be
 * NotificationListActivity.
 */
public abstract class NotificationListActivityBase extends AppCompatActivity implements dagger.hilt.internal.b {
    public volatile dagger.hilt.android.internal.managers.a_2 generatedComponentManager;
    public final Object componentLock = new Object();

    public boolean injected;

    public h componentManager;

    public NotificationListActivityBase() {
        super();
        // Registered in the constructor so injection runs as soon as a context is available,
        // during super.onCreate and before any subclass code that follows it.
        registerInjectionListener();
    }

    private void registerInjectionListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    private void injectIfNeeded() {
        if (getApplication() instanceof dagger.hilt.internal.b) {
            componentManager = generatedComponent().b();
            if (componentManager.b()) {
                componentManager.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final Object B() {
        return generatedComponent().B();
    }

    public final dagger.hilt.android.internal.managers.a_2 generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // second check keeps racing threads from creating two managers.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = createComponentManager();
                }
            }
        }
        return generatedComponentManager;
    }

    public dagger.hilt.android.internal.managers.a_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.a_2(this);
    }

    public void injectActivity() {
        // Keeps injection to one pass if the context callback fires again.
        if (injected) {
            return;
        }

        // Set before the call, so a failure inside injection is not retried.
        injected = true;
        ((NotificationListActivityInjector) B())
                .injectActivity((NotificationListActivity) dagger.hilt.internal.d.a(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when the application does not implement dagger.hilt.internal.b, because
        // injectIfNeeded then skips the assignment.
        if (componentManager != null) {
            componentManager.a();
        }
    }
}
