/*
 * Dagger module for the discovery controller scope, currently contributing no bindings.
 */
package com.samsung.android.game.gamehome.mobile.ui.discovery.di;

import com.samsung.android.game.gamehome.scope.PerSceneController;

import dagger.Module;

@Module
@PerSceneController
public class DiscoveryControllerModule {
}
