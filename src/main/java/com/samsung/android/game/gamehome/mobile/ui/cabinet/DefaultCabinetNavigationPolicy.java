/*
 * Runs the default scene-transition policy for cabinet screens with a fixed 230 ms duration.
 */
package com.samsung.android.game.gamehome.mobile.ui.cabinet;

import com.samsung.android.game.animation.navigation.DefaultNavigationPolicy;
import com.samsung.android.game.animation.navigation.ENavigatorAction;
import com.samsung.android.game.animation.navigation.ISceneController;

public class DefaultCabinetNavigationPolicy extends DefaultNavigationPolicy {

    private static final int DURATION = 230;

    /**
     * The duration is set after super.init, each time a transition is initialised.
     */
    @Override
    public void init(ISceneController fromController, ISceneController toController, ENavigatorAction lastAction) {
        super.init(fromController, toController, lastAction);
        setDuration(DURATION);
    }

}
