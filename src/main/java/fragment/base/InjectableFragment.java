/*
 * Attaches a dependency-injection component to a fragment. On attach it wraps the fragment's
 * context in a component context and injects fields once, and getContext and the layout inflater
 * then hand out that wrapped context. The component manager is created lazily under a lock. inject
 * casts this to ShowGamesPrefFragment, so any other subclass fails with ClassCastException.
 */
package fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import app.di.AppComponent2;
import app.di.UseCaseComponent;
import app.flow.switching.SettingsRepositoryOps;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import com.samsung.android.game.gamehome.app.setting.showGames.ShowGamesPrefFragment;
import com.samsung.android.game.gamehome.bigdata.BigDataLogger;

import app.hilt.GeneratedComponentManager;

import app.scope.CoroutineScope;

import app.fragment.PreDrawState;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.lifecycle.ViewModelFactory;

public abstract class InjectableFragment extends PreDrawState implements GeneratedComponentManager {
    /**
     * The wrapped context is built once by ensureComponentManager and returned by getContext from
     * then on.
     */
    public ContextWrapper componentManager;
    /**
     * When true, getContext keeps returning the wrapper even after the base context has become
     * null.
     */
    public boolean disableGetContext;
    /**
     * Volatile so the unlocked first read in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    public final Object componentLock = new Object();
    /**
     * Guards inject so fields are set only once, even though both onAttach overloads call it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentManager = this.componentManager;
        // A repeat attach passes only if no wrapper exists yet or the wrapper's activity is this
        // same activity. Reattaching to a different activity fails the state check.
        Preconditions.checkState(
                componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final Context getContext() {
        // With no base context and disableGetContext false, the result is null. In every other
        // case the wrapper is created if needed and returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        // Only the first call builds the wrapper. Later calls keep it even if the base context
        // changes, which is why onAttach(Activity) checks the activity.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // Reads the generated component as a UseCaseComponent and takes its app component,
            // which supplies the four fields set below.
            ShowGamesPrefFragmentInjector generatedComponent = (ShowGamesPrefFragmentInjector) generatedComponent();
            ShowGamesPrefFragment fragment =
                    (ShowGamesPrefFragment) this;
            AppComponent2 appComponent = ((UseCaseComponent) generatedComponent).app;
            // Three fields come from provider get calls, while userUseCase is built by
            // createUserUseCase on each injection.
            fragment.applicationScope = (CoroutineScope) appComponent.applicationScopeProvider.get();
            fragment.settingRepository = (SettingsRepositoryOps) appComponent.settingRepositoryProvider.get();
            fragment.userUseCase = appComponent.createUserUseCase();
            fragment.bigData = (BigDataLogger) appComponent.bigDataLoggerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the holder is still null, and the
        // field is checked again inside the lock so only one manager is ever stored.
        if (this.generatedComponentHolder == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentHolder == null) {
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        // Wraps the base factory from the superclass with DefaultViewModelFactories, so ViewModels
        // requested through the default factory go through the fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component wrapper so that views inflated by this fragment
        // get that context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
