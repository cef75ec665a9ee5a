/*
 * Empty abstract base: declares no members and implements no interfaces.
 */
package com.samsung.android.game.gamehome;

public abstract class GameLauncherComponentBase {
}
