/*
 * Abstract base for Hilt's ViewModel component, adding the entry point HiltViewModelFactory uses
 * to fetch injectable ViewModel providers.
 */
package com.samsung.android.game.gamehome;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class ViewModelComponentBase implements
        ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
