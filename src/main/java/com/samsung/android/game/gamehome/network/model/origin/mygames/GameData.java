/*
 * Abstract base for game data read from a response. Its protected fields are filled by
 * deserialization and read through getters whose names differ from the JSON keys. For example,
 * seller is returned by getPublisher and icon_image by getIconImageUrl.
 */
package com.samsung.android.game.gamehome.network.model.origin.mygames;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public abstract class GameData implements Serializable {
    protected String pkg_name;      //”com.aa.aa”,
    protected String game_name;     //”테스트”,
    protected String icon_image;    // ”ADGF-USIAG”
    protected String seller;        //”seller”,
    protected String store_type;    //”store_type”,
    protected String store_link;    //”store_link”

    public String getPackageName(){ return pkg_name; }
    public String getName(){ return game_name; }
    public String getIconImageUrl() { return icon_image; }
    public String getPublisher() { return seller; }
    public String getStoreType() { return store_type; }
    public String getStoreLink() { return store_link; }
    @Override
    public String toString() {
        // Gson reads fields by reflection rather than through the getters, so the protected fields
        // and any subclass fields appear in this JSON.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);// create tojson
    }
}
