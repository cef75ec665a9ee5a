/*
 * Three gravity values that TabletBubbleHelper passes to a guide popup's setGravity.
 */
package com.samsung.android.game.gamehome.dex.popup.guide;

public enum PopupGravity {
    START, CENTER_HORIZONTAL, END
}
