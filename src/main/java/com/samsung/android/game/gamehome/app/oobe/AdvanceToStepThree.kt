/*
 * Moves the start popup flow on by invoking step number three.
 */
package com.samsung.android.game.gamehome.app.oobe

internal suspend fun StartPopupManager.advanceToStepThree() {
    invokeNextStep(3)
}
