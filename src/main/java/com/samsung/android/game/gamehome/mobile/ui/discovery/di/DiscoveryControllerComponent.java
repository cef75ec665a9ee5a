/*
 * Declares a Dagger subcomponent scoped to @PerSceneController that installs
 * DiscoveryControllerModule and fills the injected members of a DiscoveryController.
 */
package com.samsung.android.game.gamehome.mobile.ui.discovery.di;

import com.samsung.android.game.gamehome.mobile.ui.discovery.DiscoveryController;
import com.samsung.android.game.gamehome.scope.PerSceneController;

import dagger.Subcomponent;

@PerSceneController
@Subcomponent(modules = DiscoveryControllerModule.class)
public interface DiscoveryControllerComponent {

    /**
     * Called once the controller exists, so its injected fields are populated before use.
     */
    void inject(DiscoveryController discoveryController);

}
