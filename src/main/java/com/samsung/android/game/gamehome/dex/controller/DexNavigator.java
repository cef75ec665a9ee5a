package com.samsung.android.game.gamehome.dex.controller;

/**
 * Moves a DeX host between its scenes, optionally handing the shown scene a piece of data.
 */
public interface DexNavigator {
    boolean show(DexScene scene);

    boolean showWithData(DexScene scene, Object bundle);

    void setData(DexScene scene, Object bundle);

    boolean canShow(DexScene scene);

    boolean isCurrentScene(DexScene scene);

    DexScene getCurrentScene();

    DexScene getPreviousScene();

    DexScene getRootScene();
}
