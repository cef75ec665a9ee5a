/*
 * Combo response model that carries two separate lists of video entries, related and popular, next
 * to the fields it inherits.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.ad_video;

import com.samsung.android.game.gamehome.network.model.common.CommonComboResult;

import java.io.Serializable;
import java.util.List;

public class AdVideo extends CommonComboResult implements Serializable {
    public List<Related> related;
    public List<Popular> popular;
}
