/*
 * Entry type for the related list; it adds no fields.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.ad_video;

import java.io.Serializable;

public class Related extends AdVideoInfo implements Serializable {
}
