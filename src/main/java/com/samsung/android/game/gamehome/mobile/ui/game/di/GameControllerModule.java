/*
 * Supplies the per-scene controllers for the game scene: the scene view passed to the constructor
 * is held and handed to every controller built here, alongside a dependency the graph resolves.
 * Both provider methods carry the scene-controller scope, so one component builds each controller
 * at most once and shares it.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.di;

import android.content.Context;

import com.samsung.android.game.animation.navigation.continuous.drag.DragController;
import com.samsung.android.game.gamehome.mobile.ui.di.DialogTheme;
import com.samsung.android.game.gamehome.mobile.ui.game.ToggleButtonsController;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.GameTrayController;
import com.samsung.android.game.gamehome.mobile.ui.game.gametray.view.IGameSceneView;
import com.samsung.android.game.gamehome.scope.PerSceneController;

import dagger.Module;
import dagger.Provides;

@PerSceneController
@Module
public class GameControllerModule {

    /**
     * Assigned only in the constructor and given to both controllers.
     */
    private IGameSceneView mGameSceneView;

    public GameControllerModule(IGameSceneView gameSceneView) {
        mGameSceneView = gameSceneView;
    }
    @PerSceneController
    @Provides
    public GameTrayController provideGameTrayController(DragController dragController){
        return new GameTrayController(dragController, mGameSceneView);
    }

    @PerSceneController
    @Provides
    public ToggleButtonsController provideToggleButtonsController(@DialogTheme Context context){
        return new ToggleButtonsController(context, mGameSceneView);
    }
}
