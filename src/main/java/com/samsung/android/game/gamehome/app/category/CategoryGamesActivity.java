/*
 * Hosts the category-games navigation graph in an activity that manages its own injection
 * component. The component manager is created lazily with double-checked locking and backs
 * getGeneratedComponent. onCreate first runs injectComponent, which calls super.onCreate and may
 * create a DelegatingHandler, then inflates the layout, checks the category id argument and
 * navigates. onDestroy clears the handler's creationExtras so they are not held beyond this
 * activity.
 */
package com.samsung.android.game.gamehome.app.category;

import android.os.Bundle;
import android.view.Window;

import com.samsung.android.game.gamehome.R;

import com.samsung.android.game.gamehome.databinding.CommonActivityBinding;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import compat.ComponentContext;

import component.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import com.samsung.android.game.gamehome.app.extension.PredictiveBackKt;

import app.init.ActivityInjector;

import navargs.CategoryGamesActivityArgs;

import androidx.navigation.Navigation;

import app.analytics.DelegatingHandler;

import androidx.lifecycle.ViewModelProvider;

import windowutil.ComponentHolder;

public final class CategoryGamesActivity extends ComponentContext implements GeneratedComponentManager {
    /**
     * Declared volatile so that a thread reading the field outside the lock sees the fully built
     * manager once another thread has set it.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Dedicated lock object guarding the single creation of componentManager.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;
    public DelegatingHandler extrasHolder = null;

    public CategoryGamesActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 9));
    }

    public final void injectComponent(Bundle savedInstanceState) {
        // super.onCreate runs here rather than in onCreate, so onCreate must call this method
        // first and only once.
        super.onCreate(savedInstanceState);
        // If the application does not implement GeneratedComponentManager, no handler is created
        // and extrasHolder stays null, a case onDestroy handles.
        if (getApplication() instanceof GeneratedComponentManager) {
            DelegatingHandler delegatingHandlerCreateHandler = getComponentManager().createHandler();
            this.extrasHolder = delegatingHandlerCreateHandler;
            // The default view-model creation extras are stored on the handler only when
            // isConsentMissing returns true.
            if (delegatingHandlerCreateHandler.isConsentMissing()) {
                this.extrasHolder.creationExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models are built through DefaultViewModelFactories' activity factory, with the
        // superclass factory passed in to it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        injectComponent(savedInstanceState);
        // The content view must be set before findNavController, which looks up
        // nav_host_fragment_content in this activity's views.
        setContentView(CommonActivityBinding.inflateInto(getLayoutInflater(), null, false).getRootView());
        PredictiveBackKt.enablePredictiveBack(this, R.id.nav_host_fragment_content);
        Bundle extras = getIntent().getExtras();
        // An intent without extras gets an empty Bundle, so fromBundle and navigate always receive
        // a non-null bundle.
        if (extras == null) {
            extras = new Bundle();
        }
        // An empty categoryId ends the activity before any window setup or navigation. For
        // example, categoryId "" finishes here, while "12" goes on to navigate.
        if (CategoryGamesActivityArgs.fromBundle(extras).categoryId.length() == 0) {
            finish();
            return;
        }
        Window window = getWindow();
        // getWindow can return null, so window configuration is skipped in that case rather than
        // failing.
        if (window != null) {
            ComponentHolder.configureWindow(window);
        }
        // The whole extras bundle, not just the id, is passed as arguments to the category-games
        // graph.
        Navigation.findNavController(this, R.id.nav_host_fragment_content).navigate(R.navigation.nav_graph_category_games, extras);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The field is null when injectComponent created no handler, hence the check before
        // clearing.
        DelegatingHandler delegatingHandler = this.extrasHolder;
        if (delegatingHandler != null) {
            delegatingHandler.creationExtras = null;
        }
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists. The second, inside the lock,
        // stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().generatedComponent();
    }
}
