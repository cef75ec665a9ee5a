/*
 * Converts UpdateEggRequestBody to and from a JSON object with the keys id, status and
 * end_timestamp, all of which are required. The constructor fetches one String adapter, shared by
 * id and status, and a long adapter for the timestamp. fromJson reads keys in any order, skips
 * unknown ones and rejects an explicit null as soon as it appears. After the object closes, it
 * reports the first missing key, checking id, status and end_timestamp in that order. toJson
 * writes the three keys in that same order.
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

public final class UpdateEggRequestBodyJsonAdapter extends JsonAdapter<UpdateEggRequestBody> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Long> longAdapter;

    public UpdateEggRequestBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("id", "status", "end_timestamp");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        // Long.TYPE requests the primitive long adapter, and its values come back boxed.
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "endTimestamp");
    }

    @Override
    public void toJson(JsonWriter writer, UpdateEggRequestBody value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value.getId());
            writer.name("status");
            this.stringAdapter.toJson(writer, value.getStatus());
            writer.name("end_timestamp");
            // getEndTimestamp() yields a primitive, which is boxed here for the adapter.
            this.longAdapter.toJson(writer, Long.valueOf(value.getEndTimestamp()));
            writer.endObject();
        }
    }

    @Override
    public UpdateEggRequestBody fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String id = null;
        String status = null;
        // Boxed so that null can mean "not yet read", which keeps it distinct from a real
        // timestamp of 0.
        Long endTimestamp = null;
        while (reader.hasNext()) {
            int i = reader.selectName(this.options);
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i == 2) {
                            endTimestamp = this.longAdapter.fromJson(reader);
                            // "end_timestamp": null fails here with unexpectedNull, naming
                            // endTimestamp and end_timestamp. Leaving the key out fails later with
                            // missingProperty instead.
                            if (endTimestamp == null) {
                                throw Util.unexpectedNull("endTimestamp", "end_timestamp", reader);
                            }
                        }
                    } else {
                        status = this.stringAdapter.fromJson(reader);
                        if (status == null) {
                            throw Util.unexpectedNull("status", "status", reader);
                        }
                    }
                } else {
                    id = this.stringAdapter.fromJson(reader);
                    // A repeated id key overwrites the earlier value, but every occurrence must be
                    // non-null.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // For example, {"id":"e1"} parses without error but stops at the status check below.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader);
        } else if (status == null) {
            throw Util.missingProperty("status", "status", reader);
        } else if (endTimestamp != null) {
            // Reached only when all three values were seen and non-null.
            return new UpdateEggRequestBody(id, status, endTimestamp);
        } else {
            throw Util.missingProperty("endTimestamp", "end_timestamp", reader);
        }
    }

    @Override
    public String toString() {
        // The builder's capacity of 42 equals the label's length.
        return new StringBuilder(42).append("GeneratedJsonAdapter(UpdateEggRequestBody)").toString();
    }
}
