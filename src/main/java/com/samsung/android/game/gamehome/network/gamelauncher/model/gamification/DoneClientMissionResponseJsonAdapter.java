/*
 * Converts DoneClientMissionResponse, whose only field is result_code, to and from a JSON object
 * using Moshi. Reading skips every other key and rejects a null result_code as soon as it is read.
 * It fails once the object closes if the key never appeared. Writing always produces an object
 * with exactly that one key.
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

public final class DoneClientMissionResponseJsonAdapter extends JsonAdapter<DoneClientMissionResponse> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;

    public DoneClientMissionResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("result_code");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "resultCode");
    }

    @Override
    public void toJson(JsonWriter writer, DoneClientMissionResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("result_code");
            this.stringAdapter.toJson(writer, value.getResultCode());
            writer.endObject();
        }
    }

    @Override
    public DoneClientMissionResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String resultCode = null;
        reader.beginObject();
        while (true) {
            while (reader.hasNext()) {
                int i = reader.selectName(this.options);
                if (i != -1) {
                    // With a single option, index 0 is the only possible match, and every other
                    // name comes back as -1 and is skipped.
                    if (i == 0) {
                        // A repeated result_code key overwrites the earlier value.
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
            // For example, {"other":1} has every name skipped, leaves resultCode null, and ends in
            // a missing-property error naming resultCode.
            if (resultCode != null) {
                return new DoneClientMissionResponse(resultCode);
            }
            throw Util.missingProperty("resultCode", "result_code", reader);
        }
    }

    @Override
    public String toString() {
        // The builder's capacity of 47 equals the label's length, so the buffer never grows.
        return new StringBuilder(47).append("GeneratedJsonAdapter(DoneClientMissionResponse)").toString();
    }
}
