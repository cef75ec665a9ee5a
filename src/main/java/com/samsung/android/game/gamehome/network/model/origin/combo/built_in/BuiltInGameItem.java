/*
 * One built-in game entry whose text fields default to empty strings and whose size defaults to
 * zero, so unset values read as empty rather than null.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.built_in;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class BuiltInGameItem implements Serializable {
    public String id = "";
    public String pkg_name = "";
    public String game_name = "";
    public String icon_image = "";
    public String store_type = "";
    public String store_link = "";
    public String game_image = "";
    public String description = "";
    public int file_size = 0;
    @Override
    public String toString() {
        // Empty-string defaults still appear in this JSON, unlike null fields, which Gson leaves
        // out by default.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
