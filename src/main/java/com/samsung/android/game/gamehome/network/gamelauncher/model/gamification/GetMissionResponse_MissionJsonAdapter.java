/*
 * Maps GetMissionResponse.Mission to and from JSON with six keys, of which only mission_key may be
 * null or absent. The constructor looks up the String, int and Progress adapters once. toJson
 * writes every field in option order, and fromJson fills local variables and then picks how to
 * construct the result. When mission_key was seen, the six-argument constructor is called
 * directly. Otherwise a constructor that also takes an int mask and a marker is found by
 * reflection, cached in constructorRef and called with the mask. Checked exceptions from I/O and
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

public final class GetMissionResponse_MissionJsonAdapter extends JsonAdapter<GetMissionResponse.Mission> {
    /**
     * Filled lazily by the first fromJson call that needs it. volatile makes the stored reference
     * visible to other threads. Two threads racing here may each look the constructor up, which
     * only repeats the lookup.
     */
    private volatile Constructor<GetMissionResponse.Mission> constructorRef;
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * Comes from the same lookup as stringAdapter. The two differ only in that fromJson
     * null-checks values from stringAdapter and accepts null from this one.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    /**
     * Integer.TYPE requests the primitive int adapter. The result is held boxed, so level stays
     * null until its key is read.
     */
    private final JsonAdapter<Integer> intAdapter;
    private final JsonAdapter<GetMissionResponse.Mission.Progress> progressAdapter;

    public GetMissionResponse_MissionJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("id", "managed_by", "mission_key", "title",
            "level", "progress");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "missionKey");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "level");
        this.progressAdapter = moshi.adapter(GetMissionResponse.Mission.Progress.class,
            EmptySet.INSTANCE, "progress");
    }

    @Override
    public void toJson(JsonWriter writer, GetMissionResponse.Mission value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("id");
            this.stringAdapter.toJson(writer, value.getId());
            writer.name("managed_by");
            this.stringAdapter.toJson(writer, value.getManagedBy());
            writer.name("mission_key");
            this.nullableStringAdapter.toJson(writer, value.getMissionKey());
            writer.name("title");
            this.stringAdapter.toJson(writer, value.getTitle());
            writer.name("level");
            // getLevel() returns a primitive int, which is boxed here for the adapter.
            this.intAdapter.toJson(writer, Integer.valueOf(value.getLevel()));
            writer.name("progress");
            this.progressAdapter.toJson(writer, value.getProgress());
            writer.endObject();
        }
    }

    @Override
    public GetMissionResponse.Mission fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String id = null;
            String managedBy = null;
            String missionKey = null;
            String title = null;
            Integer level = null;
            GetMissionResponse.Mission.Progress progress = null;
            // Starts with all bits set. The only bit this code clears is bit 2 (value 4), the
            // position of missionKey among the constructor parameters, and it is cleared only when
            // mission_key is read.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        id = this.stringAdapter.fromJson(reader);
                        if (id == null) {
                            throw Util.unexpectedNull("id", "id", reader);
                        }
                        break;
                    case 1:
                        managedBy = this.stringAdapter.fromJson(reader);
                        if (managedBy == null) {
                            throw Util.unexpectedNull("managedBy", "managed_by", reader);
                        }
                        break;
                    case 2:
                        missionKey = this.nullableStringAdapter.fromJson(reader);
                        // The value is assigned rather than AND-ed, but -1 & ~4 is also -5, and no
                        // other bit is ever cleared, so the result is the same. For example,
                        // "mission_key": null still sets mask to -5, so the direct constructor
                        // receives an explicit null.
                        mask = -5;
                        break;
                    case 3:
                        title = this.stringAdapter.fromJson(reader);
                        if (title == null) {
                            throw Util.unexpectedNull("title", "title", reader);
                        }
                        break;
                    case 4:
                        // A JSON null for level is rejected here. level is boxed only so that an
                        // absent key can be detected below.
                        level = this.intAdapter.fromJson(reader);
                        if (level == null) {
                            throw Util.unexpectedNull("level", "level", reader);
                        }
                        break;
                    case 5:
                        progress = this.progressAdapter.fromJson(reader);
                        if (progress == null) {
                            throw Util.unexpectedNull("progress", "progress", reader);
                        }
                        break;
                }
            }
            // The closing brace is consumed before any validation, so missing-property errors are
            // raised only after the whole object has been read.
            reader.endObject();
            // Without mission_key the synthetic constructor applies its default value.
            if (mask == -5) {
                // Required fields are checked in a fixed order (id, managedBy, title, level,
                // progress), and the first absent one decides the error.
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                } else if (managedBy == null) {
                    throw Util.missingProperty("managedBy", "managed_by", reader);
                } else if (title == null) {
                    throw Util.missingProperty("title", "title", reader);
                } else if (level == null) {
                    throw Util.missingProperty("level", "level", reader);
                } else if (progress != null) {
                    return new GetMissionResponse.Mission(id, managedBy, missionKey, title, level, progress);
                } else {
                    throw Util.missingProperty("progress", "progress", reader);
                }
            } else {
                // The constructor is resolved before the required-field checks, so it is cached
                // even when this call then fails on a missing property.
                Constructor<GetMissionResponse.Mission> constructor = this.constructorRef;
                if (constructor == null) {
                    // The parameters are the six field types, with level as a primitive int,
                    // followed by the int mask and Moshi's marker type, which sets this
                    // constructor apart from the public one.
                    constructor = GetMissionResponse.Mission.class.getDeclaredConstructor(String.class,
                        String.class, String.class, String.class, Integer.TYPE,
                        GetMissionResponse.Mission.Progress.class, Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                if (id == null) {
                    throw Util.missingProperty("id", "id", reader);
                } else if (managedBy == null) {
                    throw Util.missingProperty("managedBy", "managed_by", reader);
                } else if (title == null) {
                    throw Util.missingProperty("title", "title", reader);
                } else if (level == null) {
                    throw Util.missingProperty("level", "level", reader);
                } else if (progress != null) {
                    // There are eight slots: the six field values in parameter order, the mask,
                    // and null for the marker parameter.
                    Object[] args = new Object[8];
                    args[0] = id;
                    args[1] = managedBy;
                    args[2] = missionKey;
                    args[3] = title;
                    args[4] = level;
                    args[5] = progress;
                    args[6] = Integer.valueOf(mask);
                    args[7] = null;
                    // Reflection can throw checked exceptions such as InvocationTargetException or
                    // IllegalAccessException, and the catch below passes them on.
                    GetMissionResponse.Mission newInstance = constructor.newInstance(args);
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return newInstance;
                } else {
                    throw Util.missingProperty("progress", "progress", reader);
                }
            }
        } catch (Throwable thrown) {
            // JsonDataException from unexpectedNull and missingProperty is also caught here, and
            // rethrow passes that same object on.
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder(48).append("GeneratedJsonAdapter(GetMissionResponse.Mission)").toString();
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the Throwable is thrown as it is and the return
        // statement is never reached. Callers write throw rethrow(...) only to satisfy Java's
        // definite-return rules.
        throw (T) thrown;
    }
}
