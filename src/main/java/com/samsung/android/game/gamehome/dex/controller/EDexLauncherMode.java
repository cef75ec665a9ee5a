/*
 * Launcher modes delivered through IDexLifeCycleListener.onChangeLauncherMode.
 */
package com.samsung.android.game.gamehome.dex.controller;

public enum EDexLauncherMode {
    Dex, Tablet, China
}
