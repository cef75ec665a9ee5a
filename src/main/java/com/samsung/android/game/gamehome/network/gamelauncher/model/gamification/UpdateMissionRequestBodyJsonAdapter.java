package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification;

import text.StringFormat;

import kotlinjvm.Intrinsics;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;
import moshi.Options;

import moshiinternal.Util;

import kotlin.collections.EmptySet;

/**
 * Reads and writes an object whose only recognised member is "mission". That member is required
 * and may not be null.
 */
public final class UpdateMissionRequestBodyJsonAdapter extends JsonAdapter<UpdateMissionRequestBody> {
    private final JsonAdapter<UpdateMissionRequestBody.Mission> missionAdapter;
    private final Options options = Options.of("mission");

    @Override // moshi.JsonAdapter
    public UpdateMissionRequestBody fromJson(JsonReader jsonReader) {
        Intrinsics.f(jsonReader, "reader");
        jsonReader.b();
        UpdateMissionRequestBody.Mission mission = null;
        while (jsonReader.g()) {
            int index = jsonReader.D(this.options);
            // Index -1 means the name matched no option. Such members do not fail the read.
            if (index == -1) {
                jsonReader.G();
                jsonReader.K();
            } else if (index == 0 && (mission = this.missionAdapter.fromJson(jsonReader)) == null) {
                throw Util.j("mission", "mission", jsonReader);
            }
        }
        jsonReader.e();
        // A missing "mission" reaches the throw below. An explicit null already threw inside the
        // loop, so the two cases report different errors.
        if (mission != null) {
            return new UpdateMissionRequestBody(mission);
        }
        throw Util.e("mission", "mission", jsonReader);
    }

    @Override // moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, UpdateMissionRequestBody updateMissionRequestBody) {
        Intrinsics.f(jsonWriter, "writer");
        if (updateMissionRequestBody == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.b();
        jsonWriter.h("mission");
        this.missionAdapter.toJson(jsonWriter, updateMissionRequestBody.getMission());
        jsonWriter.f();
    }

    /**
     * 46 is the length of the literal passed with it.
     */
    public String toString() {
        return StringFormat.buildString(46, "GeneratedJsonAdapter(UpdateMissionRequestBody)", "toString(...)");
    }

    /**
     * Looked up once here and reused for every read and write.
     */
    public UpdateMissionRequestBodyJsonAdapter(Moshi moshi) {
        Intrinsics.f(moshi, "moshi");
        JsonAdapter<UpdateMissionRequestBody.Mission> adapter = moshi.adapter(UpdateMissionRequestBody.Mission.class, EmptySet.INSTANCE, "mission");
        this.missionAdapter = adapter;
    }
}
