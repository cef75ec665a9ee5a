/*
 * Stub game entry: all the top-game package fields plus a recom_id string.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.stub_game;

import com.samsung.android.game.gamehome.network.model.origin.combo.top_game.TopGamePackageInfo;

import java.io.Serializable;

public class Stub extends TopGamePackageInfo implements Serializable {
    public String recom_id;//"AREC0011",
}
