/*
 * Abstract base for one video entry, holding the video's details and the game it belongs to; the
 * related and popular subclasses share it.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.ad_video;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public abstract class AdVideoInfo implements Serializable{
    public String video_id;
    public String pkg_name;
    public String game_name;
    public String icon_image;
    public String store_type;
    public String store_link;
    public String thumbnail;
    public String title;
    public String author;
    public String upload_date;
    public int locate_num;

    @Override
    public String toString() {
        // A new pretty-printing Gson is built on each call, and by Gson's default settings any
        // null field is left out of the JSON.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);// create tojson
    }
}
