/*
 * Callback that receives the cabinet model of a clicked video tile.
 */
package com.samsung.android.game.gamehome.dex.discovery;

import com.samsung.android.game.gamehome.dex.cabinet.model.CabinetModel;

public interface IVideoTileClickListener {

    void onVideoTileClick(CabinetModel cabinetModel);
}
