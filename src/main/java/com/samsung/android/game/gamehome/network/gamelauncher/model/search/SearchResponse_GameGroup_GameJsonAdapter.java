/*
 * Converts between JSON objects and SearchResponse.GameGroup.Game values for Moshi. The
 * constructor fixes the four accepted JSON keys and obtains a String adapter and an Image adapter
 * from the Moshi instance; fromJson and the typed toJson share those delegates. Reading matches
 * each key against the options and decodes recognised values through the delegates. It throws if
 * any of the four decodes to null or never appears, so a Game is only built with every field set.
 * Writing emits the same four keys in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.search;

import java.io.IOException;


import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image;

import kotlin.collections.EmptySet;

public final class SearchResponse_GameGroup_GameJsonAdapter extends JsonAdapter {
    private final JsonAdapter imageAdapter;
    /**
     * The key order fixes the indices fromJson branches on: pkg_name is 0, game_name 1, icon_image
     * 2 and company 3.
     */
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public SearchResponse_GameGroup_GameJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("pkg_name", "game_name", "icon_image", "company");
        // A single String adapter serves all three string fields, both when reading and when
        // writing.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "packageName");
        this.imageAdapter = moshi.adapter(Image.class, EmptySet.INSTANCE, "iconImage");
    }

    @Override
    public SearchResponse.GameGroup.Game fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String packageName = null;
        String gameName = null;
        Image iconImage = null;
        String company = null;
        while (reader.hasNext()) {
            // selectName gives the key's position in options, or -1 for a key that is not listed
            // there.
            int index = reader.selectName(this.options);
            if (index == -1) {
                // An unknown key is consumed together with its value so the loop resumes at the
                // next pair; an extra "rating": 5, for example, is skipped without error.
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                packageName = (String) this.stringAdapter.fromJson(reader);
                // This fires when the key is present but decodes to null, as with "pkg_name":
                // null; a repeated key simply overwrites the earlier value.
                if (packageName == null) {
                    throw Util.unexpectedNull("packageName", "pkg_name", reader);
                }
            } else if (index == 1) {
                gameName = (String) this.stringAdapter.fromJson(reader);
                if (gameName == null) {
                    throw Util.unexpectedNull("gameName", "game_name", reader);
                }
            } else if (index == 2) {
                iconImage = (Image) this.imageAdapter.fromJson(reader);
                if (iconImage == null) {
                    throw Util.unexpectedNull("iconImage", "icon_image", reader);
                }
            } else if (index == 3 && (company = (String) this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("company", "company", reader);
            }
        }
        reader.endObject();
        // A key never seen leaves its local at null, and missingProperty reports that case apart
        // from an explicit JSON null.
        if (packageName == null) {
            throw Util.missingProperty("packageName", "pkg_name", reader);
        }
        if (gameName == null) {
            throw Util.missingProperty("gameName", "game_name", reader);
        }
        if (iconImage == null) {
            throw Util.missingProperty("iconImage", "icon_image", reader);
        }
        if (company == null) {
            throw Util.missingProperty("company", "company", reader);
        }
        return new SearchResponse.GameGroup.Game(packageName, gameName, iconImage, company);
    }

    // Untyped entry point of the adapter; delegates to the typed writer.
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (SearchResponse.GameGroup.Game) value);
    }

    public void toJson(JsonWriter writer, SearchResponse.GameGroup.Game game) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Game is rejected with an exception rather than written as JSON null.
        if (game == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("pkg_name");
        this.stringAdapter.toJson(writer, game.getPackageName());
        writer.name("game_name");
        this.stringAdapter.toJson(writer, game.getGameName());
        writer.name("icon_image");
        this.imageAdapter.toJson(writer, game.getIconImage());
        writer.name("company");
        this.stringAdapter.toJson(writer, game.getCompany());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 51 equals the length of the literal that is appended.
        return new StringBuilder(51).append("GeneratedJsonAdapter(SearchResponse.GameGroup.Game)").toString();
    }
}
