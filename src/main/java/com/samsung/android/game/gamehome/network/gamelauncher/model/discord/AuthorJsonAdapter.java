/*
 * Converts author objects between JSON and the Author model with one Moshi String adapter for its
 * four properties. fromJson matches names against the precomputed options by index and ignores
 * unknown keys. It fails on an explicit null as soon as the value is read, and on an absent key
 * once the object is closed. toJson writes id, username, avatar and discriminator in that order.
 * All four are required, so author JSON lacking any one of them cannot be read.
 */
package com.samsung.android.game.gamehome.network.gamelauncher.model.discord;

import java.io.IOException;


import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

public final class AuthorJsonAdapter extends JsonAdapter {
    private final JsonAdapter stringAdapter;

    /**
     * Indices 0 to 3 from this list drive the switch in fromJson; reordering it without changing
     * the cases would swap fields.
     */
    private final JsonReader.Options options = JsonReader.Options.of("id", "username", "avatar",
                "discriminator");

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (Author) value);
    }

    @Override
    public Author fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();

        String id = null;
        String username = null;
        String avatar = null;
        String discriminator = null;

        while (reader.hasNext()) {
            // Example: {"id":"1","username":"a","avatar":"b","discriminator":"0","bot":true} fills
            // all four locals, while "bot" gets -1 and is skipped.
            switch(reader.selectName(this.options)) {
                case 0:
                    id = (String) this.stringAdapter.fromJson(reader);
                    // An explicit null is rejected here by name. A key that is merely absent is
                    // caught only by the checks after endObject.
                    if (id == null) {
                        throw Util.unexpectedNull("id",  "id",  reader);
                    }
                    break;
                case 1:
                    username = (String) this.stringAdapter.fromJson(reader);
                    if (username == null) {
                        throw Util.unexpectedNull("username",  "username",  reader);
                    }
                    break;
                case 2:
                    avatar = (String) this.stringAdapter.fromJson(reader);
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar",  "avatar",  reader);
                    }
                    break;
                case 3:
                    discriminator = (String) this.stringAdapter.fromJson(reader);
                    if (discriminator == null) {
                        throw Util.unexpectedNull("discriminator",  "discriminator",  reader);
                    }
                    break;
                case -1:
                    reader.skipName();
                    reader.skipValue();
                default:
            }
        }

        reader.endObject();

        // The checks run in declaration order, so when several keys are missing the error names id
        // first.
        if (id == null) {
            throw Util.missingProperty("id",  "id",  reader);
        }

        if (username == null) {
            throw Util.missingProperty("username",  "username",  reader);
        }

        if (avatar == null) {
            throw Util.missingProperty("avatar",  "avatar",  reader);
        }

        if (discriminator == null) {
            throw Util.missingProperty("discriminator",  "discriminator",  reader);
        }

        Author author = new Author(id, username, avatar, discriminator);

        return author;
    }

    public void toJson(JsonWriter writer, Author value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");

        // Writing refuses a null Author rather than emitting JSON null.
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.name("username");
        this.stringAdapter.toJson(writer, value_.getUsername());
        writer.name("avatar");
        this.stringAdapter.toJson(writer, value_.getAvatar());
        writer.name("discriminator");
        this.stringAdapter.toJson(writer, value_.getDiscriminator());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 28 matches the label's length.
        return new StringBuilder(28).append("GeneratedJsonAdapter(Author)").toString();
    }

    public AuthorJsonAdapter(Moshi moshi) {
        super();

        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // A single adapter serves all four properties because each is a String.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
    }
}
