package com.samsung.android.game.gamehome.network.model.origin.combo.popup_banner;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * All four fields are strings without defaults, so each stays null until set. value_type is not
 * checked against its codes here.
 */
public class PopupBannerGameInfo implements Serializable {
    public String pkg_name; // "com.aa.aa",
    public String icon_image; // "http://www..aaa",
    public String game_name; // "꾸르삼국",
    public String value_type; // "D" -> 딥링크   "P" -> popup   "G" -> game
    @Override
    public String toString() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);// create tojson
    }
}
