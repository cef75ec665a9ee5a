/*
 * Directions a navigation starts in, and the ways its animation can end.
 */
package com.samsung.android.game.animation.navigation;

public enum ENavigatorAction {
    Forward,

    Back,

    Rollback,

    Interrupt
}
