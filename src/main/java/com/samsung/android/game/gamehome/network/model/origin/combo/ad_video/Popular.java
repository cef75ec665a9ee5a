/*
 * Entry type for the popular list; it adds no fields.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.ad_video;

import java.io.Serializable;

public class Popular extends AdVideoInfo implements Serializable {
}
