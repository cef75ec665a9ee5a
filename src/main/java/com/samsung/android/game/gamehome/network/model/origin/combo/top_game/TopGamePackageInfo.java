/*
 * Abstract base for game entries in the top-game and stub lists, with package, store, seller and
 * usage fields, all kept as strings.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.top_game;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public abstract class TopGamePackageInfo implements Serializable {
    public String id;//": 1978,
    public String pkg_name;//":"com.aa.aa",
    public String game_name;
    public String icon_image;
    public String store_type;//":"GP",
    public String store_link;
    public String seller;
    /**
     * Counts such as used_device, use_time_per_device and updown_cnt are strings, so Gson reads
     * numeric JSON values as text and callers must parse them.
     */
    public String used_device;//":1,
    public String use_time_per_device;//":0,
    public String updown_cnt;//": null,
    public String ad_yn;// "N"
    @Override
    public String toString() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);// create tojson
    }
}
