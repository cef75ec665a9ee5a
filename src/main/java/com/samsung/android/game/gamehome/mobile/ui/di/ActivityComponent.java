/*
 * Per-activity Dagger subcomponent built from MainActivityModule that injects MainActivity and
 * creates child components for the discovery and game controllers, so those children can use the
 * activity-scoped bindings such as the navigator and update checker.
 */
package com.samsung.android.game.gamehome.mobile.ui.di;

import com.samsung.android.game.gamehome.main.MainActivity;
import com.samsung.android.game.gamehome.mobile.ui.discovery.di.DiscoveryControllerComponent;
import com.samsung.android.game.gamehome.mobile.ui.discovery.di.DiscoveryControllerModule;
import com.samsung.android.game.gamehome.mobile.ui.game.di.GameControllerComponent;
import com.samsung.android.game.gamehome.mobile.ui.game.di.GameControllerModule;
import com.samsung.android.game.gamehome.scope.PerActivity;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = MainActivityModule.class)
public interface ActivityComponent
{
    void inject(MainActivity mainActivity);

    DiscoveryControllerComponent createDiscoveryControllerComponent(DiscoveryControllerModule module);
    GameControllerComponent createGameControllerComponent(GameControllerModule module);
}
