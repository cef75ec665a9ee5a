/*
 * Converts the Mission part of an update-mission request between JSON and objects, using a
 * "managed_by" string and a nested "progress" object. The constructor fetches a String adapter and
 * the Progress adapter from Moshi. fromJson fills both locals in whatever order the keys arrive
 * and builds a Mission only once both are present and non-null. toJson writes managed_by and then
 * progress, delegating each value to those adapters.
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

public final class UpdateMissionRequestBody_MissionJsonAdapter extends JsonAdapter<UpdateMissionRequestBody.Mission> {
    private final JsonAdapter<UpdateMissionRequestBody.Mission.Progress> progressAdapter;
    private final JsonAdapter<String> stringAdapter;
    /**
     * The positions 0 and 1 here are what selectName returns and what the branches below test, so
     * reordering these names requires changing the index checks too.
     */
    private final Options options = Options.of("managed_by", "progress");

    @Override // moshi.JsonAdapter
    public UpdateMissionRequestBody.Mission fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String managedBy = null;
        UpdateMissionRequestBody.Mission.Progress progress = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // Keys outside options, such as an unexpected "id", are skipped with their values, so
            // additional server fields do not break parsing.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                managedBy = this.stringAdapter.fromJson(jsonReader);
                if (managedBy == null) {
                    // A present but null managed_by is an error rather than a missing value; a
                    // later duplicate key overwrites the earlier string.
                    throw Util.unexpectedNull("managedBy", "managed_by", jsonReader);
                }
            } else if (index == 1 && (progress = this.progressAdapter.fromJson(jsonReader)) == null) {
                throw Util.unexpectedNull("progress", "progress", jsonReader);
            }
        }
        jsonReader.endObject();
        // Required fields are checked in declaration order, so {} reports managed_by as missing
        // before progress is ever examined.
        if (managedBy == null) {
            throw Util.missingProperty("managedBy", "managed_by", jsonReader);
        } else if (progress != null) {
            return new UpdateMissionRequestBody.Mission(managedBy, progress);
        } else {
            throw Util.missingProperty("progress", "progress", jsonReader);
        }
    }

    @Override // moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, UpdateMissionRequestBody.Mission mission) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (mission == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("managed_by");
        this.stringAdapter.toJson(jsonWriter, mission.getManagedBy());
        jsonWriter.name("progress");
        this.progressAdapter.toJson(jsonWriter, mission.getProgress());
        jsonWriter.endObject();
    }

    public String toString() {
        // The capacity of 54 is the exact length of the text.
        return new StringBuilder(54).append("GeneratedJsonAdapter(UpdateMissionRequestBody.Mission)").toString();
    }

    public UpdateMissionRequestBody_MissionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "managedBy");
        this.progressAdapter = moshi.adapter(UpdateMissionRequestBody.Mission.Progress.class, EmptySet.INSTANCE, "progress");
    }
}
