/*
 * Reads and writes Creature.Property as a JSON object with two fields, key and value, both of
 * which must be non-null strings. One String adapter serves both fields. fromJson accepts the keys
 * in any order and skips unknown ones. It rejects an explicit null at once, but reports a missing
 * field only after the object is closed.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification;


import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;

public final class Creature_PropertyJsonAdapter extends JsonAdapter<Creature.Property> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public Creature_PropertyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // selectName returns index 0 for key and index 1 for value.
        this.options = JsonReader.Options.of("key", "value");
        // This single adapter is shared by both fields. The third argument labels the field for
        // Moshi's reporting; it is not the JSON key.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "key");
    }

    @Override
    public void toJson(JsonWriter writer, Creature.Property value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("key");
            this.stringAdapter.toJson(writer, value.getKey());
            writer.name("value");
            this.stringAdapter.toJson(writer, value.getValue());
            writer.endObject();
        }
    }

    @Override
    public Creature.Property fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String key = null;
        String value = null;
        reader.beginObject();
        while (true) {
            while (reader.hasNext()) {
                int i = reader.selectName(this.options);
                if (i != -1) {
                    if (i != 0) {
                        if (i == 1) {
                            value = this.stringAdapter.fromJson(reader);
                            if (value == null) {
                                // The error names the property as value__ and the JSON key as
                                // value, and both strings appear in the message.
                                throw Util.unexpectedNull("value__", "value", reader);
                            }
                        }
                    } else {
                        key = this.stringAdapter.fromJson(reader);
                        if (key == null) {
                            throw Util.unexpectedNull("key", "key", reader);
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Fields are checked in order, key then value. {} reports key as missing, and
            // {"key":"a"} reports value__ as missing.
            if (key == null) {
                throw Util.missingProperty("key", "key", reader);
            } else if (value != null) {
                return new Creature.Property(key, value);
            } else {
                throw Util.missingProperty("value__", "value", reader);
            }
        }
    }

    @Override
    public String toString() {
        return new StringBuilder(39).append("GeneratedJsonAdapter(Creature.Property)").toString();
    }
}
