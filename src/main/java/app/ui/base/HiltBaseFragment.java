/*
 * Fragment base that wraps the fragment's context in a component-aware wrapper, builds its
 * component lazily and injects fields once on attach. Attach creates the wrapper first, then
 * injection calls generatedComponent and reads providers from the app component reached through
 * it. Injection casts this fragment to LibraryLocationSettingPrefFragment, so it works only for
 * that subclass. getContext and the layout inflater hand out wrapped contexts so that lookups
 * through them reach the component.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.AppComponent2;
import app.di.UseCaseComponent;
import app.flow.switching.SettingsRepositoryOps;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import com.samsung.android.game.gamehome.app.setting.library.LibraryLocationSettingPrefFragment;
import com.samsung.android.game.gamehome.bigdata.BigDataLogger;

import dagger.hilt.internal.GeneratedComponentManager;

import fragments.PreDrawState;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment extends PreDrawState implements GeneratedComponentManager<Object> {

    /**
     * Volatile, paired with componentLock, so generatedComponent can create the manager lazily
     * with double-checked locking.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Null until the first attach, then kept for the fragment's lifetime.
     */
    public ContextWrapper hiltContext;
    /**
     * True when the framework's getContext fix is disabled; getContext then keeps returning the
     * wrapper after the fragment is detached.
     */
    public boolean contextInjected;


    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context)
    {
        super.onAttach(context);
        initContext();
        injectFragment();
    }

    @CallSuper
    @Override
    public final void onAttach(@NonNull Activity activity)
    {
        super.onAttach(activity);
        // Rejects attaching to a different activity, because hiltContext is kept from the first
        // attach and would still point at the old one.
        Preconditions.checkState(hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initContext();
        injectFragment();
    }

    public final void initContext()
    {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment()
    {
        if (!injected) {
            // The flag is set before injecting, so a repeated attach cannot inject twice.
            injected = true;
            LibraryLocationSettingPrefFragmentInjector injector =
                    (LibraryLocationSettingPrefFragmentInjector) generatedComponent();
            AppComponent2 appComponent = ((UseCaseComponent) injector).app;
            LibraryLocationSettingPrefFragment fragment = (LibraryLocationSettingPrefFragment) (Object) this;
            // Each field gets its instance from a provider get() call on the app component.
            fragment.settingRepository = (SettingsRepositoryOps) appComponent.appDomainRepositoryProvider.get();
            fragment.bigData = (BigDataLogger) appComponent.bigDataProvider.get();
        }
    }


    @Override
    public final Context getContext()
    {
        // Returns null after detach only when contextInjected is false; otherwise it returns the
        // stored wrapper.
        if ((super.getContext() == null) && !contextInjected) return null;

        initContext();
        return hiltContext;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        // Hilt's fragment factory wraps the default factory from the superclass.
        return DefaultViewModelFactories.getFragmentFactory(this ,
                super.getDefaultViewModelProviderFactory());
    }

    @NonNull
    @Override
    //Provides a LayoutInflater whose context is wrapped in a HiltContextWrapper.
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrap the LayoutInflater's context
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final Object generatedComponent()
    {
        // The outer check avoids the lock once the manager exists, and the inner check stops two
        // threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
