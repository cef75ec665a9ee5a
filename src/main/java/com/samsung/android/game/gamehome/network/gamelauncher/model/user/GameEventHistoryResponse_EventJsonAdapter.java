/*
 * Converts between JSON objects and GameEventHistoryResponse.Event values for Moshi. It reads two
 * string fields through a shared String adapter and a time field through a primitive long adapter.
 * fromJson skips unknown keys and throws when any of the three values is null or absent. toJson
 * writes the keys back in a fixed order and boxes the time for the long adapter.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.user;

import java.io.IOException;


import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class GameEventHistoryResponse_EventJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;
    private final JsonAdapter longAdapter;

    public GameEventHistoryResponse_EventJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Indices follow this order: game_package_name is 0, event_title 1 and event_time 2.
        this.options = JsonReader.Options.of("game_package_name", "event_title", "event_time");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "packageName");
        // Long.TYPE asks Moshi for the adapter of primitive long, although its results are handled
        // here as boxed Long objects.
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "eventTime");
    }

    @Override
    public GameEventHistoryResponse.Event fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String packageName = null;
        String eventTitle = null;
        // The boxed Long starts as null so that a missing event_time can be told apart from a real
        // value such as 0.
        Long eventTime = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                // Unlisted keys are consumed with their values and ignored.
                reader.skipValue();
            } else if (index == 0) {
                packageName = (String) this.stringAdapter.fromJson(reader);
                if (packageName == null) {
                    throw Util.unexpectedNull("packageName", "game_package_name", reader);
                }
            } else if (index == 1) {
                eventTitle = (String) this.stringAdapter.fromJson(reader);
                if (eventTitle == null) {
                    throw Util.unexpectedNull("eventTitle", "event_title", reader);
                }
            } else if (index == 2 && (eventTime = (Long) this.longAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("eventTime", "event_time", reader);
            }
        }
        reader.endObject();
        if (packageName == null) {
            throw Util.missingProperty("packageName", "game_package_name", reader);
        }
        if (eventTitle == null) {
            throw Util.missingProperty("eventTitle", "event_title", reader);
        }
        // Every check below runs after endObject; the first field still null decides which
        // missingProperty exception is thrown.
        if (eventTime == null) {
            throw Util.missingProperty("eventTime", "event_time", reader);
        }
        // Unboxing with longValue cannot meet null here, because the checks above throw first.
        return new GameEventHistoryResponse.Event(packageName, eventTitle, eventTime.longValue());
    }

    // Untyped entry point of the adapter; delegates to the typed writer.
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (GameEventHistoryResponse.Event) value);
    }

    public void toJson(JsonWriter writer, GameEventHistoryResponse.Event event) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null event is rejected instead of being written as JSON null.
        if (event == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("game_package_name");
        this.stringAdapter.toJson(writer, event.getPackageName());
        writer.name("event_title");
        this.stringAdapter.toJson(writer, event.getEventTitle());
        writer.name("event_time");
        // The primitive time is boxed with Long.valueOf because the delegate adapter takes an
        // object.
        this.longAdapter.toJson(writer, Long.valueOf(event.getEventTime()));
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 52 matches the length of the appended literal.
        return new StringBuilder(52).append("GeneratedJsonAdapter(GameEventHistoryResponse.Event)").toString();
    }
}
