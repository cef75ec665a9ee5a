/*
 * Converts between JSON objects and DetailGameResponse values using Moshi. The constructor gets a
 * String adapter and a GameInfo adapter from the given Moshi instance once, and toJson and
 * fromJson pass each field to them. Reading accepts keys in any order and skips unknown ones.
 * result_code must be present and non-null, while game_detail stays null when it is absent or
 * null.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.game;


import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import com.samsung.android.game.gamehome.network.gamelauncher.model.GameInfo;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class DetailGameResponseJsonAdapter extends JsonAdapter<DetailGameResponse> {
    /**
     * The key names are listed in the order of the indices that selectName returns, so index 0 is
     * result_code and index 1 is game_detail.
     */
    private final JsonReader.Options options;
    private final JsonAdapter<GameInfo> nullableGameInfoAdapter;
    private final JsonAdapter<String> stringAdapter;

    public DetailGameResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("result_code", "game_detail");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "resultCode");
        this.nullableGameInfoAdapter = moshi.adapter(GameInfo.class, EmptySet.INSTANCE, "gameDetailInfo");
    }

    @Override
    public void toJson(JsonWriter writer, DetailGameResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            // Keys are always written in option order, result_code then game_detail, whatever
            // order they had when read.
            writer.name("result_code");
            this.stringAdapter.toJson(writer, value.getResultCode());
            writer.name("game_detail");
            this.nullableGameInfoAdapter.toJson(writer, value.getGameDetailInfo());
            writer.endObject();
        }
    }

    @Override
    public DetailGameResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String resultCode = null;
        GameInfo gameDetailInfo = null;
        reader.beginObject();
        while (true) {
            while (reader.hasNext()) {
                int i = reader.selectName(this.options);
                // -1 means the name matched neither option. The name and its whole value, nested
                // objects included, are skipped so unknown keys do not stop parsing.
                if (i != -1) {
                    if (i != 0) {
                        if (i == 1) {
                            // There is no null check here, so a JSON null is kept. A repeated key
                            // overwrites the earlier value, and the last one wins.
                            gameDetailInfo = this.nullableGameInfoAdapter.fromJson(reader);
                        }
                    } else {
                        resultCode = this.stringAdapter.fromJson(reader);
                        if (resultCode == null) {
                            throw Util.unexpectedNull("resultCode", "result_code", reader);
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Presence is checked only after endObject, so the whole object is consumed first. For
            // example, {"game_detail":{}} fails here with a missing-property error naming
            // resultCode and result_code.
            if (resultCode != null) {
                return new DetailGameResponse(resultCode, gameDetailInfo);
            }
            throw Util.missingProperty("resultCode", "result_code", reader);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder(40).append("GeneratedJsonAdapter(DetailGameResponse)").toString();
    }
}
