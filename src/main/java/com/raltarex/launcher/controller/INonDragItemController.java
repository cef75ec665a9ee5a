/*
 * A touch and long-click listener with hooks for idle and non-drag actions, plus a per-position
 * check of whether dragging is possible.
 */
package com.raltarex.launcher.controller;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public interface INonDragItemController extends View.OnTouchListener, View.OnLongClickListener {
	void onIdleAction(RecyclerView recyclerView);

	void onNonDragAction(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int flatPosition);

	boolean isPossibleToDrag(int flatPosition);
}
