/*
 * Applies the default navigation animation with a fixed 230 ms duration. The category controller
 * registers it for transitions from the discovery and cabinet scenes.
 */
package com.samsung.android.game.gamehome.mobile.ui.discoverycategory;

import com.samsung.android.game.animation.navigation.DefaultNavigationPolicy;
import com.samsung.android.game.animation.navigation.ENavigatorAction;
import com.samsung.android.game.animation.navigation.ISceneController;

public class DiscoveryCategoryNavigationPolicy extends DefaultNavigationPolicy {

    private static final int DURATION = 230;

    @Override
    public void init(ISceneController fromController, ISceneController toController, ENavigatorAction action) {
        super.init(fromController, toController, action);

        // Set after super.init so it replaces whatever duration the default initialization
        // applied.
        setDuration(DURATION);
    }

}
