/*
 * Callback carrying the clicked item's model and its layout position.
 */
package com.samsung.android.game.gamehome.dex.addapp.adapter;

import com.samsung.android.game.gamehome.dex.addapp.model.DexAddAppModel;

public interface IDexAddAppClickListener {
    void onItemClick(DexAddAppModel model, int layoutPosition);
}
