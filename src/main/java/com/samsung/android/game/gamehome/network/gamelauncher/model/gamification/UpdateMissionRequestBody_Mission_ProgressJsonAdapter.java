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
 * Progress needs all three members. "current_progress" and "goal" are ints and "status" is a
 * string; none may be missing or null.
 */
public final class UpdateMissionRequestBody_Mission_ProgressJsonAdapter extends JsonAdapter<UpdateMissionRequestBody.Mission.Progress> {
    /**
     * One adapter serves both int members. It is requested under the name "currentProgress" but is
     * also used for "goal".
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<String> stringAdapter;
    private final Options options = Options.of("current_progress", "goal", "status");

    @Override // moshi.JsonAdapter
    public UpdateMissionRequestBody.Mission.Progress fromJson(JsonReader jsonReader) {
        Intrinsics.f(jsonReader, "reader");
        jsonReader.b();
        String status = null;
        Integer currentProgress = null;
        Integer goal = null;
        while (jsonReader.g()) {
            int index = jsonReader.D(this.options);
            if (index == -1) {
                jsonReader.G();
                jsonReader.K();
            } else if (index == 0) {
                currentProgress = this.intAdapter.fromJson(jsonReader);
                if (currentProgress == null) {
                    throw Util.j("currentProgress", "current_progress", jsonReader);
                }
            } else if (index == 1) {
                goal = this.intAdapter.fromJson(jsonReader);
                if (goal == null) {
                    throw Util.j("goal", "goal", jsonReader);
                }
            } else if (index == 2 && (status = this.stringAdapter.fromJson(jsonReader)) == null) {
                throw Util.j("status", "status", jsonReader);
            }
        }
        jsonReader.e();
        // Missing members are reported in the order current_progress, goal, status. The first one
        // absent ends the read.
        if (currentProgress == null) {
            throw Util.e("currentProgress", "current_progress", jsonReader);
        }
        // Unboxing comes only after the null check, so a missing member raises the named error
        // rather than a NullPointerException.
        int currentProgressValue = currentProgress.intValue();
        if (goal == null) {
            throw Util.e("goal", "goal", jsonReader);
        }
        int goalValue = goal.intValue();
        if (status != null) {
            return new UpdateMissionRequestBody.Mission.Progress(currentProgressValue, goalValue, status);
        }
        throw Util.e("status", "status", jsonReader);
    }

    @Override // moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, UpdateMissionRequestBody.Mission.Progress progress) {
        Intrinsics.f(jsonWriter, "writer");
        if (progress == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.b();
        jsonWriter.h("current_progress");
        // The int getters are boxed because the shared adapter is typed on Integer.
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(progress.getCurrentProgress()));
        jsonWriter.h("goal");
        this.intAdapter.toJson(jsonWriter, Integer.valueOf(progress.getGoal()));
        jsonWriter.h("status");
        this.stringAdapter.toJson(jsonWriter, progress.getStatus());
        jsonWriter.f();
    }

    public String toString() {
        return StringFormat.buildString(63, "GeneratedJsonAdapter(UpdateMissionRequestBody.Mission.Progress)", "toString(...)");
    }

    public UpdateMissionRequestBody_Mission_ProgressJsonAdapter(Moshi moshi) {
        Intrinsics.f(moshi, "moshi");
        // Integer.TYPE asks for the primitive int adapter, matching the int-valued getters used
        // when writing.
        JsonAdapter<Integer> adapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "currentProgress");
        this.intAdapter = adapter;
        JsonAdapter<String> adapter2 = moshi.adapter(String.class, EmptySet.INSTANCE, "status");
        this.stringAdapter = adapter2;
    }
}
