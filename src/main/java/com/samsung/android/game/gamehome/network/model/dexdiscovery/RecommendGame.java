/*
 * One recommended game: a value_type with its value, the game name and package, and icon fields.
 * All are strings that default to null.
 */
package com.samsung.android.game.gamehome.network.model.dexdiscovery;

import java.io.Serializable;

public class RecommendGame implements Serializable {
    public String value_type;
    public String value;

    public String game_name;
    public String pkg_name;

    public String icon_image;
    public String icon_image_date;
}
