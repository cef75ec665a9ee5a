/*
 * Base activity for MyGamesActivity that ties Hilt injection to the activity lifecycle. The
 * constructor registers a context-available listener that calls inject() once. inject() asks the
 * activity component, which getComponentManager() builds lazily, to fill the subclass's fields.
 * onCreate then binds the component manager's SavedStateHandleHolder, and onDestroy clears it;
 * ViewModels come from a Hilt factory that wraps the inherited one.
 */
package com.samsung.android.game.gamehome.app.mygames;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base class that injects MyGamesActivity once a context is available
public abstract class MyGamesHiltActivity extends AppCompatActivity
		implements GeneratedComponentManager<Object> {
	/**
	 * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
	 * checks it before clearing.
	 */
	public SavedStateHandleHolder componentManager;
	/**
	 * Volatile so the double-checked creation in getComponentManager hands other threads a fully
	 * built manager.
	 */
	public volatile ActivityComponentManager componentManagerInstance;
	public final Object componentManagerLock = new Object();
	/**
	 * Guards inject() so a repeated context callback does not inject twice.
	 */
	public boolean injected = false;

	public MyGamesHiltActivity() {
		super();
		// Registering here means the listener fires during super.onCreate, so injected fields are
		// set before any subclass code that follows that call.
		registerContextListener();
	}

	private void registerContextListener() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	public final ActivityComponentManager getComponentManager() {
		// Checked once without the lock and again inside it, so at most one manager is created
		// even when threads race.
		if (componentManagerInstance == null) {
			synchronized (componentManagerLock) {
				if (componentManagerInstance == null) {
					componentManagerInstance = createComponentManager();
				}
			}
		}
		return componentManagerInstance;
	}

	/**
	 * Creates the component manager; subclasses may override it.
	 */
	public ActivityComponentManager createComponentManager() {
		return new ActivityComponentManager(this);
	}

	public void inject() {
		if (!injected) {
			// The flag is set before the component call, so inject() never runs again, even if
			// this first call threw.
			injected = true;
			((MyGamesActivityInjector)(generatedComponent())).inject(UnsafeCasts.<MyGamesActivity>unsafeCast(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupComponentManager();
	}

	private void setupComponentManager() {
		// Only an application that is itself a GeneratedComponentManager can supply the holder;
		// otherwise the field stays null.
		if (getApplication() instanceof GeneratedComponentManager) {
			componentManager = getComponentManager().getSavedStateHandleHolder();
			// When the holder reports invalid, it receives the activity's default ViewModel
			// creation extras.
			if (componentManager.isInvalid()) {
				componentManager.setExtras(getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public final Object generatedComponent() {
		return getComponentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// The Hilt factory wraps the inherited factory rather than replacing it.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (componentManager != null) {
			componentManager.clear();
		}
	}
}
