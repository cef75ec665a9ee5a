/*
 * Maps UpdateMissionRequestBody to and from a JSON object whose single key is "mission". The
 * nested value is handed to a Mission adapter that the constructor obtains from Moshi. Reading
 * accepts keys in any order and drops unknown ones. It fails with a data exception if "mission" is
 * absent or null, and writing always emits that one key.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification;

import java.io.IOException;


import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class UpdateMissionRequestBodyJsonAdapter extends JsonAdapter<UpdateMissionRequestBody> {
    /**
     * Resolved once in the constructor and reused by every read and write to parse and emit the
     * object under the "mission" key.
     */
    private final JsonAdapter<UpdateMissionRequestBody.Mission> missionAdapter;
    private final Options options = Options.of("mission");

    @Override // moshi.JsonAdapter
    public UpdateMissionRequestBody fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        UpdateMissionRequestBody.Mission mission = null;
        while (jsonReader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any other name, in which
            // case both the name and its value are skipped so extra fields are ignored.
            int index = jsonReader.selectName(this.options);
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0 && (mission = this.missionAdapter.fromJson(jsonReader)) == null) {
                // An explicit JSON null for mission is rejected here instead of being treated as
                // absent, and a repeated "mission" key simply overwrites the earlier value.
                throw Util.unexpectedNull("mission", "mission", jsonReader);
            }
        }
        jsonReader.endObject();
        // This runs only after endObject, so an absent key is reported once the whole object has
        // been consumed, e.g. {"other":1} fails here as a missing property.
        if (mission != null) {
            return new UpdateMissionRequestBody(mission);
        }
        throw Util.missingProperty("mission", "mission", jsonReader);
    }

    @Override // moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, UpdateMissionRequestBody updateMissionRequestBody) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (updateMissionRequestBody == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("mission");
        this.missionAdapter.toJson(jsonWriter, updateMissionRequestBody.getMission());
        jsonWriter.endObject();
    }

    public String toString() {
        // The capacity of 46 equals the exact length of the text, so the builder never grows.
        return new StringBuilder(46).append("GeneratedJsonAdapter(UpdateMissionRequestBody)").toString();
    }

    public UpdateMissionRequestBodyJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.missionAdapter = moshi.adapter(UpdateMissionRequestBody.Mission.class, EmptySet.INSTANCE, "mission");
    }
}
