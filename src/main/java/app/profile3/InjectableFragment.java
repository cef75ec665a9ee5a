/*
 * Base for a Hilt-injected GamerProfileSettingsPrefFragment: on attach it wraps the fragment
 * context with a FragmentComponentManager context, then injects once by pulling a BigDataLogger
 * from the generated component. The component manager is made lazily under a lock. getContext and
 * onGetLayoutInflater both hand back wrapped contexts, so views and lookups reach the component.
 */
package app.profile3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.di.UseCaseComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.samsung.android.game.gamehome.app.profile.setting.GamerProfileSettingsPrefFragment;

import com.samsung.android.game.gamehome.bigdata.BigDataLogger;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.lifecycle.ViewModelProvider;

import preference.PreDrawState;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class InjectableFragment extends PreDrawState implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set from FragmentGetContextFix; when true, getContext goes on to build and return the
     * wrapper even while the base context is null.
     */
    public boolean contextAvailable;
    /**
     * Guards inject so that field injection runs once even though both onAttach overloads call it.
     */
    public boolean injected = false;
    public ContextWrapper componentContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContextWrapper = this.componentContext;
        // A fragment reattached to a new activity fails this check: any wrapper already made must
        // resolve to this same activity.
        boolean sameContext = hiltContextWrapper == null || FragmentComponentManager.findActivity(hiltContextWrapper) == activity;
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContext();
        this.inject();
    }

    /**
     * Creates the wrapper only once; later calls keep the first one, which is why
     * onAttach(Activity) insists on the same activity.
     */
    public final void initContext() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while the base context is null, unless contextAvailable was set.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so this fragment's view models are created through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a component-aware context so views inflated here can reach the
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The casts require the concrete class to be GamerProfileSettingsPrefFragment and the
            // component a UseCaseComponent, or a ClassCastException follows; because injected is
            // set first, a failing lookup is not retried.
            FragmentComponent component = (FragmentComponent)this.generatedComponent();
            ((GamerProfileSettingsPrefFragment)this).bigDataLogger =
                (BigDataLogger)((UseCaseComponent)component).singletonComponent.bigDataLoggerProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer read skips the lock once the manager exists, and the
        // inner read keeps two threads from each creating one.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.getComponent();
    }
}
