/*
 * Adds to touch and long-click listening a per-position drag check, plus hooks for non-draggable
 * items and the idle state.
 */
package com.samsung.android.game.gamehome.dex.launcher.controller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface INonDragItemController extends View.OnTouchListener, View.OnLongClickListener {
    boolean isPossibleToDrag(int position);
    void onNonDragAction(RecyclerView parent, RecyclerView.ViewHolder holder, int position);
    void onIdleAction(RecyclerView recyclerView);
}
