/*
 * Maps UpdateEggResponse to and from a JSON object with a required result_code string and optional
 * creature and egg objects. The constructor obtains String, Creature and Egg adapters from Moshi.
 * fromJson hands each matching value to its adapter and builds the response only once the whole
 * object has been read. toJson writes the three keys in option order and passes creature and egg
 * to their adapters even when they are null. Unknown keys are skipped.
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

public final class UpdateEggResponseJsonAdapter extends JsonAdapter<UpdateEggResponse> {
    private final JsonReader.Options options;
    private final JsonAdapter<String> stringAdapter;
    /**
     * fromJson stores the results of this adapter and nullableEggAdapter without a null check, so
     * creature and egg may be null in the result.
     */
    private final JsonAdapter<Creature> nullableCreatureAdapter;
    private final JsonAdapter<Egg> nullableEggAdapter;

    public UpdateEggResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("result_code", "creature", "egg");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "resultCode");
        this.nullableCreatureAdapter = moshi.adapter(Creature.class, EmptySet.INSTANCE, "creature");
        this.nullableEggAdapter = moshi.adapter(Egg.class, EmptySet.INSTANCE, "egg");
    }

    @Override
    public void toJson(JsonWriter writer, UpdateEggResponse value) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("result_code");
            this.stringAdapter.toJson(writer, value.getResultCode());
            writer.name("creature");
            this.nullableCreatureAdapter.toJson(writer, value.getCreature());
            writer.name("egg");
            this.nullableEggAdapter.toJson(writer, value.getEgg());
            writer.endObject();
        }
    }

    @Override
    public UpdateEggResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        String resultCode = null;
        Creature creature = null;
        Egg egg = null;
        reader.beginObject();
        while (true) {
            while (reader.hasNext()) {
                // Indices follow the options order: 0 is result_code, 1 is creature and 2 is egg.
                int i = reader.selectName(this.options);
                if (i != -1) {
                    if (i != 0) {
                        if (i != 1) {
                            if (i == 2) {
                                // A repeated key overwrites the earlier value, and a JSON null is
                                // kept as null.
                                egg = this.nullableEggAdapter.fromJson(reader);
                            }
                        } else {
                            creature = this.nullableCreatureAdapter.fromJson(reader);
                        }
                    } else {
                        resultCode = this.stringAdapter.fromJson(reader);
                        if (resultCode == null) {
                            // Only result_code is checked for null, so "result_code": null fails
                            // at once with unexpectedNull.
                            throw Util.unexpectedNull("resultCode", "result_code", reader);
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // {"result_code":"0"} yields a response whose creature and egg are both null, while
            // {"egg":{}} fails below because result_code never appeared.
            if (resultCode != null) {
                return new UpdateEggResponse(resultCode, creature, egg);
            }
            throw Util.missingProperty("resultCode", "result_code", reader);
        }
    }

    @Override
    public String toString() {
        // The builder's capacity of 39 equals the label's length.
        return new StringBuilder(39).append("GeneratedJsonAdapter(UpdateEggResponse)").toString();
    }
}
