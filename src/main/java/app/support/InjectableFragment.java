/*
 * Wires Hilt dependency injection into fragments, with the constructor's type code (seven numbered
 * values plus a default) naming the concrete fragment and so the fields to fill. On attach, a
 * context wrapper is built once and stored. injectMembers then takes the component from
 * generatedComponent, which lazily creates a single FragmentComponentManager under double-checked
 * locking, and copies provider values into the fragment's fields once. getContext and
 * onGetLayoutInflater hand out component-backed contexts, so code and views inside the fragment
 * see the wrapper rather than the raw host context. The type code must match the runtime subclass,
 * because injectMembers casts this to that fragment class.
 */
package app.support;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.bigdata.logger.ContextLogger;
import app.di.UseCaseComponent;
import app.flow.switching.SettingsRepositoryOps;
import app.library.addapps.LibraryAddAppComponent;
import app.main.navigation.StartComponent;
import app.network.state.ConnectivityProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.session.AppSessionState;
import app.bookmark2.BookmarkAddImageComponent;
import app.bookmark3.BookmarkAddWebComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import bookmark.BookmarkAddAppComponent;
import check.Checks;
import com.samsung.android.game.gamehome.app.StartFragment;
import com.samsung.android.game.gamehome.app.bookmark.addApp.BookmarkAddAppFragment;
import com.samsung.android.game.gamehome.app.bookmark.addImage.BookmarkAddImageFragment;
import com.samsung.android.game.gamehome.app.bookmark.addWeb.BookmarkAddWebFragment;
import com.samsung.android.game.gamehome.app.main.MainContentsFragment;
import com.samsung.android.game.gamehome.app.main.MainFragment;
import com.samsung.android.game.gamehome.app.mygames.addapps.LibraryAddAppFragment;
import com.samsung.android.game.gamehome.app.oobe.StartPopupManager;
import com.samsung.android.game.gamehome.app.setting.personalData.ErasePersonalDataFragment;
import com.samsung.android.game.gamehome.bigdata.BigDataLogger;
import com.samsung.android.game.gamehome.logger.MainLogger;
import com.samsung.android.game.gamehome.logger.UrecaLogger2;
import component.ComponentOwner;
import eventlog.MainEventLogger;
import logdelegate.MainLogDelegate;
import stella.client.ServerLogger;
import ui.setting.ErasePersonalDataComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

/**
 * Shared injection base for several fragments; {@code type} selects which fragment's members get injected.
 */
public abstract class InjectableFragment extends Fragment implements ComponentOwner {

    /**
     * Created lazily on the first generatedComponent call and then reused; volatile so the
     * unlocked null check in the double-checked locking sees a fully built manager that another
     * thread published.
     */
    public volatile FragmentComponentManager componentHolder;
    /**
     * Monitor guarding creation of componentHolder; final, so every thread synchronizes on the
     * same object.
     */
    public final Object lock = new Object();
    /**
     * Set to true at the start of the first injectMembers run, so later calls from either onAttach
     * overload do nothing; it is never reset here, so a fragment is injected at most once.
     */
    public boolean injected = false;
    /**
     * Holds the ContextWrapper from FragmentComponentManager.createContextWrapper, which
     * getContext returns; null until the first inject method runs and then kept, and
     * onAttach(Activity) checks its activity against the new one.
     */
    public ContextWrapper componentManager;
    /**
     * Result of FragmentGetContextFix.isFragmentGetContextFixDisabled, read when the wrapper is
     * built; when true, getContext keeps returning the wrapper even once the base fragment reports
     * no context.
     */
    public boolean contextReady;
    /**
     * 0 MainContentsFragment, 1 MainFragment, 2 BookmarkAddAppFragment, 3
     * BookmarkAddImageFragment, 4 BookmarkAddWebFragment, 5 LibraryAddAppFragment, 6
     * ErasePersonalDataFragment, any other value StartFragment; a mismatch with the runtime class
     * makes the casts in injectMembers throw ClassCastException.
     */
    public final int type;

    /**
     * Subclasses pass their fixed type code here; the field is final, so one instance never
     * switches kind.
     */
    public InjectableFragment(int type) {
        this.type = type;
    }

    /**
     * Every branch runs the same three steps in the same order: the base attach, the one-time
     * wrapper creation, then the one-time field injection. Unlike onAttach(Activity), no
     * retained-fragment check runs here.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.type) {
            case 0:
                // The base call comes first, as Fragment requires of onAttach overrides; if the
                // AndroidX base forwards to onAttach(Activity), that overload does the wrapper and
                // injection work and the next two calls find their guards already set.
                super.onAttach(context);
                // Creates the wrapper only if none exists yet, so a repeated attach keeps the
                // first wrapper.
                injectMainContents();
                // Fetches the component and fills MainContentsFragment's fields, guarded by the
                // injected flag.
                this.injectMembers();
                break;
            case 1:
                super.onAttach(context);
                injectMain();
                this.injectMembers();
                break;
            case 2:
                super.onAttach(context);
                injectBookmarkAddApp();
                this.injectMembers();
                break;
            case 3:
                super.onAttach(context);
                injectBookmarkAddImage();
                this.injectMembers();
                break;
            case 4:
                super.onAttach(context);
                injectBookmarkAddWeb();
                this.injectMembers();
                break;
            case 5:
                super.onAttach(context);
                injectLibraryAddApp();
                this.injectMembers();
                break;
            case 6:
                super.onAttach(context);
                injectErasePersonalData();
                this.injectMembers();
                break;
            // Any type outside 0 to 6 lands here and is treated as StartFragment.
            default:
                super.onAttach(context);
                injectStart();
                this.injectMembers();
        }
    }

    /**
     * Activity overload; each branch adds a state check between the base attach and the injection
     * steps and otherwise matches onAttach(Context).
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (this.type) {
            case 0:
                super.onAttach(activity);
                // Passes on first attach, when no wrapper exists yet, or when the existing
                // wrapper's activity is this same activity; reattaching a retained fragment to a
                // new activity fails the check with the given message before any injection.
                Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // No-op if the wrapper already exists, which after the check means it belongs to
                // this activity.
                injectMainContents();
                this.injectMembers();
                break;
            case 1:
                super.onAttach(activity);
                Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectMain();
                this.injectMembers();
                break;
            case 2:
                super.onAttach(activity);
                Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectBookmarkAddApp();
                this.injectMembers();
                break;
            case 3:
                super.onAttach(activity);
                Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectBookmarkAddImage();
                this.injectMembers();
                break;
            case 4:
                super.onAttach(activity);
                Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectBookmarkAddWeb();
                this.injectMembers();
                break;
            case 5:
                super.onAttach(activity);
                Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectLibraryAddApp();
                this.injectMembers();
                break;
            case 6:
                super.onAttach(activity);
                Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectErasePersonalData();
                this.injectMembers();
                break;
            // Default branch for StartFragment, with the same check as every numbered type.
            default:
                super.onAttach(activity);
                Checks.checkState(componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectStart();
                this.injectMembers();
        }
    }

    /**
     * Used by generatedComponent for types 3 to 6. It performs the same lazy creation as the
     * inline branches and shares componentHolder and lock, so every route yields the one manager
     * per instance.
     */
    private final Object componentForBookmarkAddImage() {
        // The first check skips locking once the holder exists; the second check inside the lock
        // stops two threads that both saw null from each creating a manager.
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }

        // Delegates to the manager, whose generatedComponent supplies the object that
        // injectMembers casts to the fragment's component type.
        return this.componentHolder.generatedComponent();
    }

    /**
     * Type 4 route to the same shared holder.
     */
    private final Object componentForBookmarkAddWeb() {
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    /**
     * Type 5 route to the same shared holder.
     */
    private final Object componentForLibraryAddApp() {
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    /**
     * Type 6 route to the same shared holder.
     */
    private final Object componentForErasePersonalData() {
        if (this.componentHolder == null) {
            synchronized (this.lock) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentHolder.generatedComponent();
    }

    /**
     * Builds the context wrapper once for StartFragment; each other inject method has the same
     * body and is called by its own type's attach and getContext branches.
     */
    public void injectStart() {
        // The null guard makes repeat calls, from both onAttach overloads and every getContext
        // call, return without rebuilding the wrapper.
        if (componentManager == null) {
            // super.getContext is used because this class overrides getContext, and calling the
            // override here would re-enter this method while the wrapper is still null.
            Context base = super.getContext();
            // Wraps the base context together with this fragment; getContext and
            // onAttach(Activity) later use this object.
            componentManager = FragmentComponentManager.createContextWrapper(base, this);
            // Read only when the wrapper is created, so the flag keeps that first answer for as
            // long as the wrapper is kept.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Type 2 (BookmarkAddAppFragment) copy of the guarded one-time wrapper creation.
     */
    public void injectBookmarkAddApp() {
        if (componentManager == null) {
            Context base = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(base, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Type 3 (BookmarkAddImageFragment) copy of the guarded one-time wrapper creation.
     */
    public void injectBookmarkAddImage() {
        if (componentManager == null) {
            Context base = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(base, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Type 4 (BookmarkAddWebFragment) copy of the guarded one-time wrapper creation.
     */
    public void injectBookmarkAddWeb() {
        if (componentManager == null) {
            Context base = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(base, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Type 0 (MainContentsFragment) copy of the guarded one-time wrapper creation.
     */
    public void injectMainContents() {
        if (componentManager == null) {
            Context base = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(base, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Type 1 (MainFragment) copy of the guarded one-time wrapper creation.
     */
    public void injectMain() {
        if (componentManager == null) {
            Context base = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(base, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Type 5 (LibraryAddAppFragment) copy of the guarded one-time wrapper creation.
     */
    public void injectLibraryAddApp() {
        if (componentManager == null) {
            Context base = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(base, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Type 6 (ErasePersonalDataFragment) copy of the guarded one-time wrapper creation.
     */
    public void injectErasePersonalData() {
        if (componentManager == null) {
            Context base = super.getContext();
            componentManager = FragmentComponentManager.createContextWrapper(base, this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Each branch casts generatedComponent to its component type, reads that component as
     * UseCaseComponent, and copies values from its providers, mostly those on its app member, into
     * the concrete fragment's fields.
     */
    public final void injectMembers() {
        switch (this.type) {
            case 0:
                // injected is set before the component is fetched, so if fetching or a provider
                // throws, later calls still skip injection.
                if (!injected) {
                    injected = true;
                    // The cast throws ClassCastException if the component does not implement
                    // MainContentsComponent.
                    MainContentsComponent use_componenet = (MainContentsComponent) generatedComponent();

                    // Requires that type 0 came from a MainContentsFragment; any other class
                    // throws here.
                    MainContentsFragment fragment = ((MainContentsFragment) this);
                    UseCaseComponent useCaseComponent = (UseCaseComponent) use_componenet;
                    fragment.mainLogger = (MainLogger) useCaseComponent.app.mainLoggerProvider.get();
                    fragment.urecaLogger = (UrecaLogger2) useCaseComponent.app.urecaLoggerProvider.get();
                    // This logger is constructed here from two provided loggers rather than taken
                    // from a provider, so each injection builds a new instance.
                    fragment.stellaMainEventLogger = new MainEventLogger(
                            (BigDataLogger) useCaseComponent.app.bigDataLoggerProvider.get(),
                            (ServerLogger) useCaseComponent.app.serverLoggerProvider.get());
                    // Unlike the other fields, the log delegate comes from a provider on the
                    // component itself, not from its app member.
                    fragment.stellaMainLogDelegate = (MainLogDelegate) useCaseComponent.mainLogDelegateProvider.get();
                }
                break;
            case 1:
                if (!injected) {
                    injected = true;
                    // Type 1: MainFragment receives five values, all from the app providers.
                    MainComponent use_componenet = (MainComponent) generatedComponent();

                    MainFragment fragment = ((MainFragment) this);
                    UseCaseComponent useCaseComponent = (UseCaseComponent) use_componenet;
                    fragment.startPopupManager = (StartPopupManager) useCaseComponent.app.startPopupManagerProvider.get();
                    fragment.connectivityProvider = (ConnectivityProvider) useCaseComponent.app.connectivityProviderProvider
                            .get();
                    fragment.mainMenuLogger = (ContextLogger) useCaseComponent.app.contextLoggerProvider.get();
                    fragment.mainLogger = (MainLogger) useCaseComponent.app.mainLoggerProvider.get();
                    fragment.binding = (ServerLogger) useCaseComponent.app.serverLoggerProvider.get();
                }
                break;
            case 2:
                if (!injected) {
                    injected = true;
                    // Type 2 needs only the big-data logger.
                    BookmarkAddAppComponent use_componenet = (BookmarkAddAppComponent) generatedComponent();

                    ((BookmarkAddAppFragment) this).bigData = (BigDataLogger) ((UseCaseComponent) use_componenet)
                            .app.bigDataLoggerProvider.get();
                }
                break;
            case 3:
                if (!injected) {
                    injected = true;
                    // Types 3 and 4 take the same two values, the big-data logger and the settings
                    // repository, into fields with the same names.
                    BookmarkAddImageComponent use_componenet = (BookmarkAddImageComponent) generatedComponent();

                    BookmarkAddImageFragment fragment = ((BookmarkAddImageFragment) this);
                    fragment.bigData = (BigDataLogger) ((UseCaseComponent) use_componenet).app.bigDataLoggerProvider.get();
                    fragment.settingProvider = (SettingsRepositoryOps) ((UseCaseComponent) use_componenet).app
                            .settingsRepositoryProvider.get();
                }
                break;
            case 4:
                if (!injected) {
                    injected = true;
                    BookmarkAddWebComponent use_componenet = (BookmarkAddWebComponent) generatedComponent();

                    BookmarkAddWebFragment fragment = ((BookmarkAddWebFragment) this);
                    fragment.bigData = (BigDataLogger) ((UseCaseComponent) use_componenet).app.bigDataLoggerProvider.get();
                    fragment.settingProvider = (SettingsRepositoryOps) ((UseCaseComponent) use_componenet).app
                            .settingsRepositoryProvider.get();
                }
                break;
            case 5:
                if (!injected) {
                    injected = true;
                    // Type 5 stores the settings repository under a different field name,
                    // settingsRepositoryOps.
                    LibraryAddAppComponent use_componenet = (LibraryAddAppComponent) generatedComponent();

                    LibraryAddAppFragment fragment = ((LibraryAddAppFragment) this);
                    fragment.bigData = (BigDataLogger) ((UseCaseComponent) use_componenet).app.bigDataLoggerProvider.get();
                    fragment.settingsRepositoryOps = (SettingsRepositoryOps) ((UseCaseComponent) use_componenet)
                            .app.settingsRepositoryProvider.get();
                }
                break;
            case 6:
                if (!injected) {
                    injected = true;
                    // Type 6 needs only the big-data logger, stored as bigDataLogger.
                    ErasePersonalDataComponent use_componenet = (ErasePersonalDataComponent) generatedComponent();

                    ((ErasePersonalDataFragment) this).bigDataLogger = (BigDataLogger) ((UseCaseComponent) use_componenet)
                            .app.bigDataLoggerProvider.get();
                }
                break;
            default:
                if (!injected) {
                    injected = true;
                    // Default branch: StartFragment takes the settings repository, the session
                    // state as appFlagRepository, and the big-data logger.
                    StartComponent use_componenet = (StartComponent) generatedComponent();

                    StartFragment fragment = ((StartFragment) this);
                    UseCaseComponent useCaseComponent = (UseCaseComponent) use_componenet;
                    fragment.settingRepository = (SettingsRepositoryOps) useCaseComponent.app.settingsRepositoryProvider.get();
                    fragment.appFlagRepository = (AppSessionState) useCaseComponent.app.appSessionStateProvider.get();
                    fragment.bigData = (BigDataLogger) useCaseComponent.app.bigDataLoggerProvider.get();
                }
        }

    }

    /**
     * Identical for every type. The fragment's own default factory goes to
     * DefaultViewModelFactories.getFragmentFactory, and whatever that returns is the factory used.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.type) {
            case 0:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 5:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 6:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());

        }
    }

    /**
     * Each branch clones the base inflater with a context wrapped around this fragment, so views
     * inflated through it get the component-backed context while the base inflater stays
     * unchanged.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (this.type) {
            case 0:
                LayoutInflater n = super.onGetLayoutInflater(savedInstanceState);
                // cloneInContext returns a new inflater; wrapping from the inflater builds a new
                // wrapper on each call, separate from the one held in componentManager.
                return n.cloneInContext(FragmentComponentManager.createContextWrapper(n, this));
            case 1:
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
            case 2:
                LayoutInflater layoutFlater = super.onGetLayoutInflater(savedInstanceState);
                return layoutFlater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutFlater, this));
            case 3:
                LayoutInflater layInflater = super.onGetLayoutInflater(savedInstanceState);
                return layInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layInflater, this));
            case 4:
                LayoutInflater lInflater = super.onGetLayoutInflater(savedInstanceState);
                return lInflater.cloneInContext(FragmentComponentManager.createContextWrapper(lInflater, this));
            case 5:
                LayoutInflater layoutInfl = super.onGetLayoutInflater(savedInstanceState);
                return layoutInfl.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInfl, this));
            case 6:
                LayoutInflater layoutFl = super.onGetLayoutInflater(savedInstanceState);
                return layoutFl.cloneInContext(FragmentComponentManager.createContextWrapper(layoutFl, this));
            default:
                LayoutInflater lIflater = super.onGetLayoutInflater(savedInstanceState);
                return lIflater.cloneInContext(FragmentComponentManager.createContextWrapper(lIflater, this));
        }

    }

    /**
     * Returns the stored wrapper instead of the base context, creating it on demand; null only
     * when the base fragment has no context and contextReady is false.
     */
    @Override
    public final Context getContext() {
        switch (this.type) {
            case 0: {
                ContextWrapper wrapper;
                // Worked case: after detach, super.getContext is null; with contextReady false the
                // method returns null, and with it true it returns the wrapper built at attach.
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    // Usually a no-op, since attach already built the wrapper; it builds one if
                    // this runs before attach did.
                    injectMainContents();
                    wrapper = componentManager;
                }
                return wrapper;
            }
            case 1: {
                ContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    injectMain();
                    wrapper = componentManager;
                }
                return wrapper;
            }
            case 2: {
                ContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    injectBookmarkAddApp();
                    wrapper = componentManager;
                }
                return wrapper;
            }
            case 3: {
                ContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    injectBookmarkAddImage();
                    wrapper = componentManager;
                }
                return wrapper;
            }
            case 4: {
                ContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    injectBookmarkAddWeb();
                    wrapper = componentManager;
                }
                return wrapper;
            }
            case 5: {
                ContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    injectLibraryAddApp();
                    wrapper = componentManager;
                }
                return wrapper;
            }
            case 6: {
                ContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    injectErasePersonalData();
                    wrapper = componentManager;
                }
                return wrapper;
            }
            default: {
                ContextWrapper wrapper;
                if (super.getContext() == null && !contextReady) {
                    wrapper = null;
                } else {
                    injectStart();
                    wrapper = componentManager;
                }
                return wrapper;
            }
        }
    }

    /**
     * Component source for injectMembers, overriding the interface method. Every branch returns
     * the result of one lazily created manager; types 3 to 6 reach it through the private helpers
     * above, and the rest inline the same double-checked locking.
     */
    @Override
    public final Object generatedComponent() {
        switch (this.type) {
            case 0:
                // The outer check avoids the lock after creation; the inner check under the lock
                // keeps concurrent first calls from creating two managers.
                if (this.componentHolder == null) {
                    synchronized (this.lock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new FragmentComponentManager(this);
                        }
                    }
                }

                // Reads the volatile holder again; it is non-null here because the steps above
                // either found it or set it.
                return this.componentHolder.generatedComponent();
            case 1:
                if (this.componentHolder == null) {
                    synchronized (this.lock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new FragmentComponentManager(this);
                        }
                    }
                }

                return this.componentHolder.generatedComponent();
            case 2:
                if (this.componentHolder == null) {
                    synchronized (this.lock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new FragmentComponentManager(this);
                        }
                    }
                }

                return this.componentHolder.generatedComponent();
            case 3:
                return this.componentForBookmarkAddImage();
            case 4:
                return this.componentForBookmarkAddWeb();
            case 5:
                return this.componentForLibraryAddApp();
            case 6:
                return this.componentForErasePersonalData();
            default:
                if (this.componentHolder == null) {
                    synchronized (this.lock) {
                        if (this.componentHolder == null) {
                            this.componentHolder = new FragmentComponentManager(this);
                        }
                    }
                }

                return this.componentHolder.generatedComponent();
        }
    }
}
