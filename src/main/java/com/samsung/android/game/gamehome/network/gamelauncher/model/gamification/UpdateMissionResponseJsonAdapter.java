/*
 * Converts UpdateMissionResponse to and from JSON with a required "result_code" string and an
 * optional, nullable "egg" object. Parsing records in an int mask whether egg appeared. If it did,
 * the public two-argument constructor is called. If not, a reflected constructor that takes the
 * mask and a marker is used, so the class's own default for egg applies. That constructor is
 * looked up on first need and cached; writing always emits both keys.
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

import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class UpdateMissionResponseJsonAdapter extends JsonAdapter<UpdateMissionResponse> {
    /**
     * This field starts null and is filled on the first read that lacks "egg"; later reads reuse
     * the cached constructor.
     */
    private volatile Constructor<UpdateMissionResponse> constructorRef;
    private final Options options = Options.of("result_code", "egg");
    private final JsonAdapter<Egg> nullableEggAdapter;
    private final JsonAdapter<String> stringAdapter;

    @Override // moshi.JsonAdapter
    public UpdateMissionResponse fromJson(JsonReader jsonReader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // All bits set means every defaultable parameter takes its default. Only bit 1 (value
            // 2), which stands for egg, is ever cleared here.
            int mask = -1;
            jsonReader.beginObject();
            String resultCode = null;
            Egg egg = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index == -1) {
                    jsonReader.skipName();
                    jsonReader.skipValue();
                } else if (index == 0) {
                    resultCode = this.stringAdapter.fromJson(jsonReader);
                    if (resultCode == null) {
                        throw Util.unexpectedNull("resultCode", "result_code", jsonReader);
                    }
                } else if (index == 1) {
                    // Egg is nullable, so {"egg":null} stores null and still clears the mask bit,
                    // keeping the explicit null instead of the default.
                    egg = this.nullableEggAdapter.fromJson(jsonReader);
                    // Equals -1 with the value 2 cleared.
                    mask = -3;
                }
            }
            jsonReader.endObject();
            // A mask of -3 means egg was present, so no default is needed and the plain
            // constructor avoids reflection; e.g. {"result_code":"0","egg":null} takes this path.
            if (mask == -3) {
                if (resultCode != null) {
                    return new UpdateMissionResponse(resultCode, egg);
                }
                throw Util.missingProperty("resultCode", "result_code", jsonReader);
            }
            Constructor<UpdateMissionResponse> constructor = this.constructorRef;
            if (constructor == null) {
                // Kotlin's defaults-aware constructor takes the declared parameters, then the mask
                // int, then a DefaultConstructorMarker; parameters whose mask bit is set receive
                // the class's defaults.
                constructor = UpdateMissionResponse.class.getDeclaredConstructor(String.class, Egg.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            if (resultCode != null) {
                // Here the mask is still -1, so egg takes its default, e.g. for
                // {"result_code":"0"}; the trailing null fills the marker slot.
                UpdateMissionResponse newInstance = constructor.newInstance(resultCode, egg, Integer.valueOf(mask), null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
            throw Util.missingProperty("resultCode", "result_code", jsonReader);
        } catch (Throwable throwable) {
            // Routes every failure out unchanged, including checked reflection exceptions from the
            // lookup or from newInstance, even though only IOException is declared.
            throw rethrow(throwable);
        }
    }

    @Override // moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, UpdateMissionResponse updateMissionResponse) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (updateMissionResponse == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("result_code");
        this.stringAdapter.toJson(jsonWriter, updateMissionResponse.getResultCode());
        jsonWriter.name("egg");
        this.nullableEggAdapter.toJson(jsonWriter, updateMissionResponse.getEgg());
        jsonWriter.endObject();
    }

    public String toString() {
        // The capacity of 43 is the exact length of the text.
        return new StringBuilder(43).append("GeneratedJsonAdapter(UpdateMissionResponse)").toString();
    }

    public UpdateMissionResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "resultCode");
        this.nullableEggAdapter = moshi.adapter(Egg.class, EmptySet.INSTANCE, "egg");
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to the inferred T lets the compiler accept throwing any Throwable.
        // The RuntimeException return type exists only so callers can write throw rethrow(...) and
        // satisfy flow analysis.
        throw (T) thrown;
    }
}
