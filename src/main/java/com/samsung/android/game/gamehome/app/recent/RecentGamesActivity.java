/*
 * Hosts the recent-games screen on top of Hilt's generated activity plumbing. onCreate first calls
 * inject, which runs the framework onCreate and, when the application is a
 * GeneratedComponentManager, takes a SavedStateHandleHolder from the lazily built
 * ActivityComponentManager and gives it creation extras if it is invalid. onCreate then inflates
 * and binds the layout and styles the window. onDestroy clears that holder, and both
 * generatedComponent and the view model factory go through the same component manager.
 */
package com.samsung.android.game.gamehome.app.recent;

import binding.ActivityRecentGamesBinding;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import listener.ContextAvailableListener;

import com.samsung.android.game.gamehome.app.extension.WindowExtensionsKtKt;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class RecentGamesActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder viewModelHolder;

    public RecentGamesActivity() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this, 20));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory to Hilt's DefaultViewModelFactories, which returns the
        // factory this activity's view models are built with.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Double-checked locking. The volatile field publishes the instance to other threads, and the
     * lock ensures only one manager is built.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    public final void inject(Bundle bundle) {
        // The framework onCreate runs here, so onCreate relies on inject for its super call and
        // must call it exactly once.
        super.onCreate(bundle);

        if (getApplication() instanceof GeneratedComponentManager) {
            viewModelHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder is given extras; a valid one keeps the extras it already has.
            if (viewModelHolder.isInvalid()) {
                viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        inject(savedInstanceState);

        // The layout resource id is inflated without a parent and then bound, and its root becomes
        // the content view.
        ActivityRecentGamesBinding binding = ActivityRecentGamesBinding.bind(getLayoutInflater().inflate(2131558715, null, false));
        setContentView(binding.getRoot());

        Window window = getWindow();
        // The window style is applied only when a window exists.
        if (window != null) {
            WindowExtensionsKtKt.applyWindowStyle(window);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Stays null when the application is not a GeneratedComponentManager, because inject then
        // never assigns it.
        if (viewModelHolder != null) {
            viewModelHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Builds the component manager on first use if nothing has done so yet.
        return componentManager().generatedComponent();
    }
}
