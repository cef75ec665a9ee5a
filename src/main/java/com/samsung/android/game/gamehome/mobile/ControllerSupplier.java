/*
 * Creates and caches one scene controller per scene id for the Navigator. getController builds a
 * controller on the first request for a known id and returns that same object afterwards. release
 * tears down every cached controller and empties the cache, so the next request builds a fresh
 * one.
 */
package com.samsung.android.game.gamehome.mobile;

import com.samsung.android.game.animation.navigation.IControllerFactory;
import com.samsung.android.game.animation.navigation.ISceneController;
import com.samsung.android.game.animation.navigation.Navigator;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mobile.ui.cabinet.CabinetController;
import com.samsung.android.game.gamehome.mobile.ui.discovery.DiscoveryController;
import com.samsung.android.game.gamehome.mobile.ui.discoverycategory.DiscoveryCategoryController;
import com.samsung.android.game.gamehome.mobile.ui.game.GameController;
import com.samsung.android.game.gamehome.scope.PerActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@PerActivity
public class ControllerSupplier implements IControllerFactory{
    /**
     * Keyed by scene id, and holds only ids that produced a controller.
     */
    private final Map<Integer, ISceneController> mControllerMap = new HashMap<>();

    @Inject
    public ControllerSupplier() {}

    @Override
    public ISceneController getController(int id, Navigator navigator) {
        ISceneController controller = mControllerMap.get(id);
        if(controller == null){
            switch (id){
                case R.id.cabinet_scene:
                    controller = new CabinetController(navigator);
                    break;
                case R.id.discovery_category_scene:
                    controller = new DiscoveryCategoryController(navigator);
                    break;
                case R.id.discovery_scene:
                    controller = new DiscoveryController(navigator);
                    break;
                case R.id.game_scene:
                    controller = new GameController(navigator);
                    break;
            }
            // An id that matches no case leaves controller null; it is returned but not cached, so
            // every such call runs the switch again.
            if(controller != null){
                mControllerMap.put(id, controller);
            }
        }
        return controller;
    }

    public void release(){
        // Each controller is released before the map is cleared, so none is dropped without its
        // release call.
        for (ISceneController controller : mControllerMap.values()) {
            controller.release();
        }
        mControllerMap.clear();
    }
}
