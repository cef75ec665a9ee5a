/*
 * Declares a scene-scoped Dagger subcomponent that builds objects from GameControllerModule and
 * injects them into a GameController.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.di;

import com.samsung.android.game.gamehome.mobile.ui.game.GameController;
import com.samsung.android.game.gamehome.scope.PerSceneController;

import dagger.Subcomponent;

@PerSceneController
@Subcomponent(modules = {GameControllerModule.class})
public interface GameControllerComponent {
    void inject(GameController gameHomeController);
}
