/*
 * Direction of a pager scroll, where NONE marks that the dispatcher has no scroll pending.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.drag_and_drop;

public enum ScrollDirection {
    END,
    START,
    NONE
}
