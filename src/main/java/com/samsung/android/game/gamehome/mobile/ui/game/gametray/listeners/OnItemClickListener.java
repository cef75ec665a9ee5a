/*
 * Callback interface that receives a view and its HomeItem on a click.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners;

import android.view.View;

import com.samsung.android.game.common.database.dataunit.HomeItem;

public interface OnItemClickListener {

    void onItemClick(View v, HomeItem homeItem);

}
