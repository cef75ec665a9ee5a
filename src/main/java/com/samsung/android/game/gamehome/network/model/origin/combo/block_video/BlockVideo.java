/*
 * Combo response holding a list of block entries, each pairing a video id with a block flag.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.block_video;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.List;

public class BlockVideo extends CommonComboResult implements Serializable {
    public List<BlockVideoInfo> blocks;
}
