package com.samsung.android.game.gamehome.app.recent;

import binding.ActivityRecentGamesBinding;

import common.ViewModelHolder;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.databinding.j_2;
import androidx.lifecycle.X_2;

import dagger.hilt.android.internal.managers.b_2;

import listener.ContextAvailableListener;

import ui.WindowInsetsHelper;

import compat.BaseActivity;

import component.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class RecentGamesActivity extends BaseActivity implements GeneratedComponentManagerHolder {

    public volatile b_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public ViewModelHolder viewModelHolder;

    public RecentGamesActivity() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this, 20));
    }

    @Override
    public final X_2 getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. The volatile field publishes the instance to other threads, and the
     * lock ensures only one b_2 is built.
     */
    public final b_2 componentManager() {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = new b_2((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final void inject(Bundle bundle) {
        // inject calls super.onCreate itself, so onCreate must not call super again.
        super.onCreate(bundle);

        // Without a generated component on the application, viewModelHolder stays null, which
        // onDestroy tolerates.
        if (getApplication() instanceof GeneratedComponentManagerHolder) {
            viewModelHolder = componentManager().b();
            if (viewModelHolder.needsExtras() ) {
                viewModelHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        inject(savedInstanceState);

        ActivityRecentGamesBinding binding = (ActivityRecentGamesBinding) j_2.h(getLayoutInflater(), 2131558715, null, false, null);
        setContentView(binding.e);

        Window window = getWindow();
        if (window != null) {
            WindowInsetsHelper.apply(window);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (viewModelHolder != null) {
            // Clears the creation extras so the holder no longer references them after this
            // activity is destroyed.
            viewModelHolder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().y();
    }
}
