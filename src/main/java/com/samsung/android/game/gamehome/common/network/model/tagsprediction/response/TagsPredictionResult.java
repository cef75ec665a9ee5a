/*
 * Response carrying only tags_prediction, an integer that starts at 0 and keeps that value unless
 * assigned.
 */
package com.samsung.android.game.gamehome.common.network.model.tagsprediction.response;

import com.samsung.android.game.gamehome.network.model.common.CommonResultHeader;

import java.io.Serializable;

public class TagsPredictionResult extends CommonResultHeader implements Serializable {

    public int tags_prediction          = 0;

}
