/*
 * Abstract serializable base holding a game's package name, icon URL, seller, store type, store
 * link and display name as plain strings, read through getters; toString dumps every field as
 * JSON.
 */
package com.samsung.android.game.gamehome.mydiary;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public abstract class GameData implements Serializable {
    // package name of game app
    protected String pkg_name;

    protected String icon_image;

    // game seller
    protected String seller;

    protected String store_type;

    protected String store_link;

    protected String game_name;

    public String getPackageName() {
        return pkg_name;
    }

    public String getName() {
        return game_name;
    }

    public String getIconImageUrl() {
        return icon_image;
    }

    public String getPublisher() {
        return seller;
    }

    public String getStoreType() {
        return store_type;
    }

    public String getStoreLink() {
        return store_link;
    }

    @Override
    public String toString() {
        // Gson serializes the runtime class, so subclass fields appear too, keyed by their Java
        // field names.
        return new GsonBuilder()
                .setPrettyPrinting()
                .create()
                .toJson(this);
    }
}
