/*
 * Callback that receives the long-clicked view, its HomeItem and the item's list position.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners;

import android.view.View;

import com.samsung.android.game.common.database.dataunit.HomeItem;

public interface OnItemLongClickListener {

    void onItemLongClick(View v, HomeItem game, int position);

}
