/*
 * Converts between JSON objects and GameEventHistoryResponse.Game values for Moshi. All three
 * fields are strings, so one String adapter does both the reading and the writing. fromJson
 * matches game_package_name, game_name and icon_url, skips any other key and throws if a value is
 * null or missing, so a Game always has all three strings. The typed toJson writes the same keys
 * in a fixed order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user;

import java.io.IOException;


import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class GameEventHistoryResponse_GameJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public GameEventHistoryResponse_GameJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // game_package_name maps to index 0, game_name to 1 and icon_url to 2 in the branches of
        // fromJson.
        this.options = JsonReader.Options.of("game_package_name", "game_name", "icon_url");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "packageName");
    }

    @Override
    public GameEventHistoryResponse.Game fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String packageName = null;
        String gameName = null;
        String iconUrl = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // A key outside the options is skipped with its value, so the loop continues at the
            // next pair.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                packageName = (String) this.stringAdapter.fromJson(reader);
                // An explicit JSON null for a known key throws here; a repeated key just replaces
                // the earlier value.
                if (packageName == null) {
                    throw Util.unexpectedNull("packageName", "game_package_name", reader);
                }
            } else if (index == 1) {
                gameName = (String) this.stringAdapter.fromJson(reader);
                if (gameName == null) {
                    throw Util.unexpectedNull("gameName", "game_name", reader);
                }
            } else if (index == 2 && (iconUrl = (String) this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("iconUrl", "icon_url", reader);
            }
        }
        reader.endObject();
        // Keys that never appeared leave their locals null, and missingProperty reports the first
        // such field in this order.
        if (packageName == null) {
            throw Util.missingProperty("packageName", "game_package_name", reader);
        }
        if (gameName == null) {
            throw Util.missingProperty("gameName", "game_name", reader);
        }
        if (iconUrl == null) {
            throw Util.missingProperty("iconUrl", "icon_url", reader);
        }
        return new GameEventHistoryResponse.Game(packageName, gameName, iconUrl);
    }

    // Untyped entry point of the adapter; delegates to the typed writer.
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (GameEventHistoryResponse.Game) value);
    }

    public void toJson(JsonWriter writer, GameEventHistoryResponse.Game game) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null Game throws, because this adapter does not write JSON null on its own.
        if (game == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("game_package_name");
        this.stringAdapter.toJson(writer, game.getPackageName());
        writer.name("game_name");
        this.stringAdapter.toJson(writer, game.getGameName());
        writer.name("icon_url");
        this.stringAdapter.toJson(writer, game.getIconUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 51 is the exact length of the appended literal.
        return new StringBuilder(51).append("GeneratedJsonAdapter(GameEventHistoryResponse.Game)").toString();
    }
}
