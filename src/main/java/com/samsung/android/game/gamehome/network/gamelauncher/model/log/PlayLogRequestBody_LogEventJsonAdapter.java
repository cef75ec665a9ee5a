/*
 * Converts a play log event between JSON and PlayLogRequestBody.LogEvent, mapping snake_case keys
 * such as resume_time to the camelCase properties. fromJson records in a bit mask whether the
 * defaulted game_id parameter appeared. It then picks between the ordinary constructor and a
 * reflective one that lets the class fill in its own default. The reflective constructor is looked
 * up once and cached in constructorRef. Any failure, checked or not, is rethrown through
 * sneakyThrow, because fromJson declares no exceptions.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.log;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader.Options;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class PlayLogRequestBody_LogEventJsonAdapter extends JsonAdapter<PlayLogRequestBody.LogEvent> {
    private final JsonAdapter<String> stringAdapter;

    private final Options options;

    /**
     * A separate field for game_id, the one property that may be null, although it adapts the same
     * String type as stringAdapter.
     */
    private final JsonAdapter<String> nullableStringAdapter;

    /**
     * Cached lazily; it is volatile so other threads see the stored reference, and a race only
     * repeats the lookup.
     */
    private volatile Constructor<PlayLogRequestBody.LogEvent> constructorRef;

    @Override
    public PlayLogRequestBody.LogEvent fromJson(JsonReader jsonReader) {
        try {
            jsonReader.beginObject();
            String resumeTime = null;
            String pauseTime = null;
            String usageTime = null;
            String contentId = null;
            String gameId = null;
            // A set bit i means parameter i was not read and should take its default; starting at
            // -1 marks every bit as not read.
            int mask = -1;
            while (jsonReader.hasNext()) {
                switch (jsonReader.selectName(this.options)) {
                    case -1:
                        jsonReader.skipName();
                        jsonReader.skipValue();
                        break;
                    case 0:
                        resumeTime = this.stringAdapter.fromJson(jsonReader);
                        if (resumeTime == null)
                            throw Util.unexpectedNull("resumeTime", "resume_time", jsonReader);
                        break;
                    case 1:
                        pauseTime = this.stringAdapter.fromJson(jsonReader);
                        if (pauseTime == null)
                            throw Util.unexpectedNull("pauseTime", "pause_time", jsonReader);
                        break;
                    case 2:
                        usageTime = this.stringAdapter.fromJson(jsonReader);
                        if (usageTime == null)
                            throw Util.unexpectedNull("usageTime", "usage_time", jsonReader);
                        break;
                    case 3:
                        contentId = this.stringAdapter.fromJson(jsonReader);
                        if (contentId == null)
                            throw Util.unexpectedNull("contentId", "content_id", jsonReader);
                        break;
                    case 4:
                        gameId = this.nullableStringAdapter.fromJson(jsonReader);
                        // Clears bit 4, the fifth parameter gameId, turning -1 into -17
                        // (0xFFFFFFEF); a game_id given as JSON null also clears it, so null is
                        // passed instead of the default.
                        mask &= 0xFFFFFFEF;
                        break;
                }
            }
            jsonReader.endObject();
            // Every defaulted parameter was present, so the plain constructor can be used.
            if (mask == -17) {
                // The required keys are still checked here, because the mask tracks only game_id.
                if (resumeTime == null)
                    throw Util.missingProperty("resumeTime", "resume_time", jsonReader);
                if (pauseTime == null)
                    throw Util.missingProperty("pauseTime", "pause_time", jsonReader);
                if (usageTime == null)
                    throw Util.missingProperty("usageTime", "usage_time", jsonReader);
                if (contentId == null)
                    throw Util.missingProperty("contentId", "content_id", jsonReader);
                return new PlayLogRequestBody.LogEvent(resumeTime, pauseTime, usageTime, contentId, gameId);
            }
            // Reached when game_id was absent, for example when the mask stays -1; the constructor
            // that takes the mask and marker then uses the default for each parameter whose bit is
            // set.
            Constructor<PlayLogRequestBody.LogEvent> constructor = this.constructorRef;
            if (constructor == null) {
                // The parameter list is the five properties, the int mask and the marker type; if
                // it does not match the class's declaration, NoSuchMethodException is thrown and
                // then rethrown by sneakyThrow.
                constructor = PlayLogRequestBody.LogEvent.class.getDeclaredConstructor(new Class[] { String.class, String.class, String.class, String.class, String.class, int.class, Util.DEFAULT_CONSTRUCTOR_MARKER });
                this.constructorRef = constructor;
            }
            if (resumeTime == null)
                throw Util.missingProperty("resumeTime", "resume_time", jsonReader);
            if (pauseTime == null)
                throw Util.missingProperty("pauseTime", "pause_time", jsonReader);
            if (usageTime == null)
                throw Util.missingProperty("usageTime", "usage_time", jsonReader);
            if (contentId == null)
                throw Util.missingProperty("contentId", "content_id", jsonReader);
            // The trailing null fills the marker parameter; an exception thrown by the constructor
            // itself arrives wrapped in InvocationTargetException.
            return constructor.newInstance(new Object[] { resumeTime, pauseTime, usageTime, contentId, gameId, Integer.valueOf(mask), null });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter jsonWriter, PlayLogRequestBody.LogEvent logEvent) throws IOException {
        if (logEvent == null)
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        jsonWriter.beginObject();
        jsonWriter.name("resume_time");
        this.stringAdapter.toJson(jsonWriter, logEvent.getResumeTime());
        jsonWriter.name("pause_time");
        this.stringAdapter.toJson(jsonWriter, logEvent.getPauseTime());
        jsonWriter.name("usage_time");
        this.stringAdapter.toJson(jsonWriter, logEvent.getUsageTime());
        jsonWriter.name("content_id");
        this.stringAdapter.toJson(jsonWriter, logEvent.getContentId());
        // game_id is always written as a key; how a null value is written is left to
        // nullableStringAdapter.
        jsonWriter.name("game_id");
        this.nullableStringAdapter.toJson(jsonWriter, logEvent.getGameId());
        jsonWriter.endObject();
    }

    public PlayLogRequestBody_LogEventJsonAdapter(Moshi moshi) {
        this.options = Options.of(new String[] { "resume_time", "pause_time", "usage_time", "content_id", "game_id" });
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "resumeTime");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "gameId");
    }

    @Override
    public String toString() {
        // The capacity of 49 matches the label's character count.
        StringBuilder stringBuilder = new StringBuilder(49);
        stringBuilder.append("GeneratedJsonAdapter(PlayLogRequestBody.LogEvent)");
        return stringBuilder.toString();
    }

    // Rethrows checked I/O and reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
