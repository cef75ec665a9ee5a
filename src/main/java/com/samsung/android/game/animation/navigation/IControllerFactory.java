/*
 * Supplies the scene controller for a scene type, given the navigator.
 */
package com.samsung.android.game.animation.navigation;

public interface IControllerFactory {

    ISceneController getController(int type, Navigator navigator);

}
