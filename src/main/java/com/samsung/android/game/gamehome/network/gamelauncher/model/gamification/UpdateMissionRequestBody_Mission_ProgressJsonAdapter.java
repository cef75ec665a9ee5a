/*
 * Reads and writes a mission's Progress as a JSON object with integer "current_progress" and
 * "goal" and a string "status". A single int adapter serves both numeric keys, and a String
 * adapter serves status. Parsing gathers boxed values into nullable locals, rejecting explicit
 * nulls as they appear and absent keys after the object closes, then unboxes them and builds
 * Progress. Writing boxes the two ints and emits all three keys in a fixed order.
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

public final class UpdateMissionRequestBody_Mission_ProgressJsonAdapter extends JsonAdapter<UpdateMissionRequestBody.Mission.Progress> {
    /**
     * Obtained for the primitive int type and shared by current_progress and goal, since both are
     * read and written as plain ints.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final Options options = Options.of("current_progress", "goal", "status");

    @Override // moshi.JsonAdapter
    public UpdateMissionRequestBody.Mission.Progress fromJson(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        jsonReader.beginObject();
        String status = null;
        // These are boxed so that null can mean the key has not been seen yet, which the checks
        // after endObject rely on.
        Integer currentProgress = null;
        Integer goal = null;
        while (jsonReader.hasNext()) {
            int index = jsonReader.selectName(this.options);
            // An unknown key and its value are skipped, so the object may carry fields that
            // Progress does not model.
            if (index == -1) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else if (index == 0) {
                currentProgress = this.intAdapter.fromJson(jsonReader);
                if (currentProgress == null) {
                    throw Util.unexpectedNull("currentProgress", "current_progress", jsonReader);
                }
            } else if (index == 1) {
                goal = this.intAdapter.fromJson(jsonReader);
                if (goal == null) {
                    throw Util.unexpectedNull("goal", "goal", jsonReader);
                }
            } else if (index == 2 && (status = this.stringAdapter.fromJson(jsonReader)) == null) {
                // Rejects an explicit null status; a repeated status key replaces the earlier
                // value.
                throw Util.unexpectedNull("status", "status", jsonReader);
            }
        }
        jsonReader.endObject();
        // Checks run current_progress, goal, then status, so {"goal":5,"status":"x"} fails on
        // current_progress even though the other two keys are valid.
        if (currentProgress == null) {
            throw Util.missingProperty("currentProgress", "current_progress", jsonReader);
        }
        // Unboxing happens only after the null check above, so it cannot throw a
        // NullPointerException.
        int currentProgressValue = currentProgress.intValue();
        if (goal == null) {
            throw Util.missingProperty("goal", "goal", jsonReader);
        }
        int goalValue = goal.intValue();
        if (status != null) {
            return new UpdateMissionRequestBody.Mission.Progress(currentProgressValue, goalValue, status);
        }
        throw Util.missingProperty("status", "status", jsonReader);
    }

    @Override // moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, UpdateMissionRequestBody.Mission.Progress progress) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (progress == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("current_progress");
        // The getters return primitive ints, which are boxed here because the shared adapter is
        // typed on Integer.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(progress.getCurrentProgress()));
        jsonWriter.name("goal");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(progress.getGoal()));
        jsonWriter.name("status");
        this.stringAdapter.toJson(jsonWriter, progress.getStatus());
        jsonWriter.endObject();
    }

    public String toString() {
        // The capacity of 63 is the exact length of the text.
        return new StringBuilder(63).append("GeneratedJsonAdapter(UpdateMissionRequestBody.Mission.Progress)").toString();
    }

    public UpdateMissionRequestBody_Mission_ProgressJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "currentProgress");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "status");
    }
}
