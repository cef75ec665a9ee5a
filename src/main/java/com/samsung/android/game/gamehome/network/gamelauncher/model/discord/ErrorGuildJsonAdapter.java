/*
 * Converts the ErrorGuild model to and from JSON with Moshi. The JSON key expires_in maps to the
 * expiresInAsSeconds property, while pkg_name keeps its name. Both keys must be present and
 * non-null when reading, and toJson writes both keys in the same order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord;

import java.io.IOException;


import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class ErrorGuildJsonAdapter extends JsonAdapter {
    private final JsonAdapter stringAdapter;

    /**
     * Index 0 is pkg_name and 1 is expires_in, matching the switch cases below.
     */
    private final JsonReader.Options options = JsonReader.Options.of("pkg_name", "expires_in");

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (ErrorGuild) value);
    }

    @Override
    public ErrorGuild fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();

        String pkg_name = null;
        String expiresInAsSeconds = null;

        while (reader.hasNext()) {
            switch(reader.selectName(this.options)) {
                case 0:
                    pkg_name = (String) this.stringAdapter.fromJson(reader);
                    if (pkg_name == null) {
                        throw Util.unexpectedNull("pkg_name",  "pkg_name",  reader);
                    }
                    break;
                case 1:
                    // The value stays a string and nothing here converts it to a duration; a JSON
                    // number 3600 arrives as "3600".
                    expiresInAsSeconds = (String) this.stringAdapter.fromJson(reader);
                    if (expiresInAsSeconds == null) {
                        // Errors carry both the property name and the JSON key, so a null
                        // expires_in is reported under both names.
                        throw Util.unexpectedNull("expiresInAsSeconds",  "expires_in",  reader);
                    }
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                default:
                    break;
            }
        }

        reader.endObject();

        if (pkg_name == null) {
            throw Util.missingProperty("pkg_name",  "pkg_name",  reader);
        }

        if (expiresInAsSeconds == null) {
            // Example: {"pkg_name":"a"} gets this far and fails here because expires_in never
            // appeared.
            throw Util.missingProperty("expiresInAsSeconds",  "expires_in",  reader);
        }

        // With both keys present, {"pkg_name":"a","expires_in":"60"} becomes ErrorGuild("a",
        // "60").
        return new ErrorGuild(pkg_name, expiresInAsSeconds);
    }

    public void toJson(JsonWriter writer, ErrorGuild value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");

        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("pkg_name");
        this.stringAdapter.toJson(writer, value_.getPkg_name());
        writer.name("expires_in");
        this.stringAdapter.toJson(writer, value_.getExpiresInAsSeconds());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 32 is the label's exact length.
        return new StringBuilder(32).append("GeneratedJsonAdapter(ErrorGuild)").toString();
    }

    public ErrorGuildJsonAdapter(Moshi moshi) {
        super();

        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // One String adapter is shared by both properties.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "pkg_name");
    }
}
