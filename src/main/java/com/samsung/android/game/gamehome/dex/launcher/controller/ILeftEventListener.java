/*
 * Callbacks for pointer input on launcher game items. Clicks and long clicks receive the view
 * holder, the game item and the mouse button type. Touch and hover receive the view, the raw event
 * and the item, and return a boolean.
 */
package com.samsung.android.game.gamehome.dex.launcher.controller;

import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.samsung.android.game.gamehome.dex.launcher.view.LauncherGroupChildVH;
import com.samsung.android.game.gamehome.dex.popup.MouseEventListener;

public interface ILeftEventListener {
    void onClick(LauncherGroupChildVH holder, DexGameItemWrapper gameItem, MouseEventListener.ButtonType button);
    void onLongClick(LauncherGroupChildVH holder, DexGameItemWrapper gameItem, MouseEventListener.ButtonType button);
    boolean onTouch(View view, MotionEvent event, DexGameItemWrapper gameItemWrapper);
    boolean onHover(View view, MotionEvent event, DexGameItemWrapper gameItemWrapper);
}
