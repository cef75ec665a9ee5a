package com.samsung.android.game.gamehome.network.model.origin.combo.top_game;

import java.io.Serializable;

/**
 * Entry type for the addictives list in TopGame; it adds no fields.
 */
public class Addictive extends TopGamePackageInfo implements Serializable {
}
