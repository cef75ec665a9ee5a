/*
 * Maps GetMissionResponse.Mission.Progress to and from a JSON object with a required status string
 * and two optional integers, goal and current_progress. fromJson records in a bit mask which
 * optional keys appeared. Only when both appeared does it call the three-argument constructor
 * directly. Otherwise it passes the mask to a constructor found once by reflection and cached in
 * constructorRef. toJson writes all three keys in option order, and checked exceptions from
 * reflection leave fromJson through rethrow.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.gamification;


import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class GetMissionResponse_Mission_ProgressJsonAdapter extends JsonAdapter<GetMissionResponse.Mission.Progress> {
    private volatile Constructor<GetMissionResponse.Mission.Progress> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Looked up for the boxed Integer type, so both optional fields can be read as null. One
     * instance serves goal and current_progress.
     */
    private final JsonAdapter<Integer> nullableIntAdapter;

    public GetMissionResponse_Mission_ProgressJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("status", "goal", "current_progress");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "status");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "goal");
    }

    @Override
    public void toJson(JsonWriter writer, GetMissionResponse.Mission.Progress value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("status");
            this.stringAdapter.toJson(writer, value.getStatus());
            writer.name("goal");
            this.nullableIntAdapter.toJson(writer, value.getGoal());
            writer.name("current_progress");
            this.nullableIntAdapter.toJson(writer, value.getCurrentProgress());
            writer.endObject();
        }
    }

    @Override
    public GetMissionResponse.Mission.Progress fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            Integer goal = null;
            // Starts with all bits set. Reading goal clears bit 1 (value 2), and reading
            // current_progress clears bit 2 (value 4). For example, goal alone gives -1 & -3 = -3,
            // current_progress alone gives -5, and both give -3 & -5 = -7.
            int mask = -1;
            String status = null;
            Integer currentProgress = null;
            while (reader.hasNext()) {
                int i = reader.selectName(this.options);
                if (i != -1) {
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                // An explicit JSON null still clears the bit, so
                                // "current_progress": null counts as present and is passed on as
                                // null.
                                currentProgress = this.nullableIntAdapter.fromJson(reader);
                                mask = (mask & -5);
                            }
                        } else {
                            goal = this.nullableIntAdapter.fromJson(reader);
                            mask = (mask & -3);
                        }
                    } else {
                        status = this.stringAdapter.fromJson(reader);
                        // status is the only required field, and a JSON null for it fails
                        // immediately.
                        if (status == null) {
                            throw Util.unexpectedNull("status", "status", reader);
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Only when both optional fields were read can the plain constructor be used.
            if (mask == -7) {
                if (status != null) {
                    return new GetMissionResponse.Mission.Progress(status, goal, currentProgress);
                }
                throw Util.missingProperty("status", "status", reader);
            }
            // Reached when the mask is -1, -3 or -5. For example, {"status":"a","goal":3} arrives
            // here with mask -3, goal 3 and currentProgress null.
            Constructor<GetMissionResponse.Mission.Progress> constructor = this.constructorRef;
            if (constructor == null) {
                // The lookup happens before the status check, so a read that fails on a missing
                // status still caches the constructor.
                constructor = GetMissionResponse.Mission.Progress.class.getDeclaredConstructor(String.class, Integer.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            if (status != null) {
                // The mask is passed boxed to fill the Integer.TYPE parameter, and the final null
                // fills the marker parameter.
                GetMissionResponse.Mission.Progress newInstance = constructor.newInstance(status, goal, currentProgress, Integer.valueOf(mask), null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
            throw Util.missingProperty("status", "status", reader);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder(57).append("GeneratedJsonAdapter(GetMissionResponse.Mission.Progress)").toString();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked, erased cast throws the same Throwable unchanged. The RuntimeException
        // return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
