/*
 * Callbacks for when a RecyclerView item starts and finishes being dragged.
 */
package com.raltarex.launcher.controller;

import androidx.recyclerview.widget.RecyclerView;

public interface IDragStateListener {
	void onDragStarted(RecyclerView.ViewHolder viewHolder);

	void onDragFinish(RecyclerView.ViewHolder viewHolder);
}
