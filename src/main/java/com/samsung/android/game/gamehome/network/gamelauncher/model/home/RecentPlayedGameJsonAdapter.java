/*
 * Converts RecentPlayedGame to and from JSON with the keys pkg_name, game_id, video and
 * user_playtime, mapped to packageName, gameId, needNewVideo and userPlayTimeAsMinutes. Only
 * pkg_name is required and non-null; the other three are nullable and may be absent. Parsing
 * clears one mask bit for each optional key it sees. It then calls the public four-argument
 * constructor when all three appeared, or otherwise a cached reflected constructor that receives
 * the mask so absent fields take the class's defaults. Writing emits all four keys in that fixed
 * order.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.home;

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

public final class RecentPlayedGameJsonAdapter extends JsonAdapter<RecentPlayedGame> {
    private volatile Constructor<RecentPlayedGame> constructorRef;
    /**
     * This order fixes the indices 0 to 3 tested in the nested branches below; index 0 is
     * pkg_name.
     */
    private final Options options = Options.of("pkg_name", "game_id", "video", "user_playtime");
    /**
     * Shared by game_id and video and kept separate from stringAdapter because those values may be
     * null while pkg_name may not.
     */
    private final JsonAdapter<String> nullableStringAdapter;
    private final JsonAdapter<Integer> nullableIntAdapter;
    private final JsonAdapter<String> stringAdapter;

    @Override // moshi.JsonAdapter
    public RecentPlayedGame fromJson(JsonReader jsonReader) throws IOException {
        try {
            Intrinsics.checkNotNullParameter(jsonReader, "reader");
            // Bits 1, 2 and 3 (values 2, 4 and 8) stand for gameId, needNewVideo and
            // userPlayTimeAsMinutes. No bit is cleared for packageName because it has no default.
            int mask = -1;
            jsonReader.beginObject();
            String packageName = null;
            String gameId = null;
            String needNewVideo = null;
            Integer userPlayTimeAsMinutes = null;
            while (jsonReader.hasNext()) {
                int index = jsonReader.selectName(this.options);
                if (index != -1) {
                    if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index == 3) {
                                    userPlayTimeAsMinutes = this.nullableIntAdapter.fromJson(jsonReader);
                                    // -9 is ~8, which clears the bit for userPlayTimeAsMinutes
                                    // even when the value read is null.
                                    mask &= -9;
                                }
                            } else {
                                needNewVideo = this.nullableStringAdapter.fromJson(jsonReader);
                                // -5 is ~4, the bit for needNewVideo.
                                mask &= -5;
                            }
                        } else {
                            gameId = this.nullableStringAdapter.fromJson(jsonReader);
                            // -3 is ~2, the bit for gameId.
                            mask &= -3;
                        }
                    } else {
                        packageName = this.stringAdapter.fromJson(jsonReader);
                        if (packageName == null) {
                            // Only pkg_name rejects an explicit null; the optional keys accept
                            // null as a real value.
                            throw Util.unexpectedNull("packageName", "pkg_name", jsonReader);
                        }
                    }
                } else {
                    // Unknown keys are skipped together with their values.
                    jsonReader.skipName();
                    jsonReader.skipValue();
                }
            }
            jsonReader.endObject();
            // -15 is -1 with 2, 4 and 8 all cleared, meaning every optional key appeared, even as
            // null, so no default is needed and reflection is skipped.
            if (mask == -15) {
                if (packageName != null) {
                    return new RecentPlayedGame(packageName, gameId, needNewVideo, userPlayTimeAsMinutes);
                }
                throw Util.missingProperty("packageName", "pkg_name", jsonReader);
            }
            Constructor<RecentPlayedGame> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameters are the four fields in order, then the mask int, then the marker
                // that identifies the defaults-aware constructor.
                constructor = RecentPlayedGame.class.getDeclaredConstructor(String.class, String.class, String.class, Integer.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            if (packageName != null) {
                // Example: {"pkg_name":"a","video":"v"} leaves the mask at -1 & ~4 = -5. Bits 2
                // and 8 stay set, so gameId and userPlayTimeAsMinutes take their defaults while
                // needNewVideo is "v".
                RecentPlayedGame newInstance = constructor.newInstance(packageName, gameId, needNewVideo, userPlayTimeAsMinutes, Integer.valueOf(mask), null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                return newInstance;
            }
            // An absent pkg_name is reported on both construction paths, and only after the whole
            // object has been consumed.
            throw Util.missingProperty("packageName", "pkg_name", jsonReader);
        } catch (Throwable throwable) {
            // Reflection exceptions and JSON errors alike leave this method unchanged through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    @Override // moshi.JsonAdapter
    public void toJson(JsonWriter jsonWriter, RecentPlayedGame recentPlayedGame) throws IOException {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        if (recentPlayedGame == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        jsonWriter.beginObject();
        jsonWriter.name("pkg_name");
        // pkg_name goes through the non-null adapter, while the three optional values go through
        // nullable adapters that accept null.
        this.stringAdapter.toJson(jsonWriter, recentPlayedGame.getPackageName());
        jsonWriter.name("game_id");
        this.nullableStringAdapter.toJson(jsonWriter, recentPlayedGame.getGameId());
        jsonWriter.name("video");
        this.nullableStringAdapter.toJson(jsonWriter, recentPlayedGame.getNeedNewVideo());
        jsonWriter.name("user_playtime");
        this.nullableIntAdapter.toJson(jsonWriter, recentPlayedGame.getUserPlayTimeAsMinutes());
        jsonWriter.endObject();
    }

    public String toString() {
        // The capacity of 38 is the exact length of the text.
        return new StringBuilder(38).append("GeneratedJsonAdapter(RecentPlayedGame)").toString();
    }

    public RecentPlayedGameJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "packageName");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "gameId");
        this.nullableIntAdapter = moshi.adapter(Integer.class, EmptySet.INSTANCE, "userPlayTimeAsMinutes");
    }

    // Rethrows any throwable, including checked reflection exceptions, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the inferred T lets any Throwable pass the compiler's checked-exception
        // rules, and the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
