/*
 * Events from grid items: a click with a result code (0 or 1 in GroupGridAdapter), a request to
 * drag a holder, and a popup menu request.
 */
package com.raltarex.launcher.controller;

import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.samsung.android.game.gamehome.dex.launcher.model.DexGameItemWrapper;
import com.samsung.android.game.gamehome.data.home.GameItem;

public interface ILeftEventListener {
	void onClick(DexGameItemWrapper dexGameItemWrapper, int resultCode);

	void startDrag(RecyclerView.ViewHolder holder);

	void showPopupMenu(View view, MotionEvent event, GameItem gameItem, int adapterPosition);
}
