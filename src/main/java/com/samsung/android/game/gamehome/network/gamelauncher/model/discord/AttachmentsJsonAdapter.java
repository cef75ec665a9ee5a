/*
 * Converts attachment objects between JSON and the Attachments model using Moshi. One String
 * adapter, fetched in the constructor, reads and writes all seven properties. A precomputed
 * Options table lets fromJson match property names by index. fromJson gathers values into locals,
 * rejects explicit nulls while reading and absent keys after the object closes, then builds the
 * model. toJson writes the same seven keys in fixed order; its Object overload only casts, so a
 * value of another type fails with a ClassCastException.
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

public final class AttachmentsJsonAdapter extends JsonAdapter {
    private final JsonAdapter stringAdapter;

    /**
     * The order here sets the indices selectName returns and must match the case numbers in
     * fromJson: id is 0, up to filename at 6.
     */
    private final JsonReader.Options options = JsonReader.Options.of("id", "url",
            "proxy_url", "width",
            "height", "size",
            "filename");

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (Attachments) value);
    }

    @Override
    public Attachments fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");

        reader.beginObject();

        // Every local starts as null so that the checks after endObject can tell which keys never
        // appeared.
        String localImageId = null;
        String url = null;
        String proxy_url = null;
        String width = null;
        String height = null;
        String size = null;
        String filename = null;

        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options. A key that appears twice simply
            // overwrites the earlier value.
            switch(reader.selectName(this.options)) {
                case 0:
                    localImageId = (String) this.stringAdapter.fromJson(reader);
                    if (localImageId == null) {
                        throw Util.unexpectedNull("id",  "id",  reader);
                    }
                    break;
                case 1:
                    url = (String) this.stringAdapter.fromJson(reader);
                    if (url == null) {
                        throw Util.unexpectedNull("url",  "url",  reader);
                    }
                    break;
                case 2:
                    proxy_url = (String) this.stringAdapter.fromJson(reader);
                    if (proxy_url == null) {
                        throw Util.unexpectedNull("proxy_url",  "proxy_url",  reader);
                    }
                    break;
                case 3:
                    // The String adapter reads via nextString, which also accepts JSON numbers, so
                    // both "width": 640 and "width": "640" yield the string 640.
                    width = (String) this.stringAdapter.fromJson(reader);
                    if (width == null) {
                        throw Util.unexpectedNull("width",  "width",  reader);
                    }
                    break;
                case 4:
                    height = (String) this.stringAdapter.fromJson(reader);
                    if (height == null) {
                        throw Util.unexpectedNull("height",  "height",  reader);
                    }
                    break;
                case 5:
                    size = (String) this.stringAdapter.fromJson(reader);
                    if (size == null) {
                        throw Util.unexpectedNull("size",  "size",  reader);
                    }
                    break;
                case 6:
                    filename = (String) this.stringAdapter.fromJson(reader);
                    if (filename == null) {
                        throw Util.unexpectedNull("filename",  "filename",  reader);
                    }
                    break;
                // Unknown keys are skipped, name and value alike, so extra server fields don't
                // break parsing; control then falls into the empty default.
                case -1:
                    reader.skipName();
                    reader.skipValue();
                default:
            }
        }

        reader.endObject();

        // These checks run only after the whole object is consumed, in this order. If several keys
        // are missing, the first one listed here is the one reported.
        if (localImageId == null) {
            throw Util.missingProperty("id",  "id",  reader);
        }

        if (url == null) {
            throw Util.missingProperty("url",  "url",  reader);
        }

        if (proxy_url == null) {
            throw Util.missingProperty("proxy_url",  "proxy_url",  reader);
        }

        if (width == null) {
            throw Util.missingProperty("width",  "width",  reader);
        }

        if (height == null) {
            throw Util.missingProperty("height",  "height",  reader);
        }

        if (size == null) {
            throw Util.missingProperty("size",  "size",  reader);
        }

        if (filename == null) {
            throw Util.missingProperty("filename",  "filename",  reader);
        }

        return new Attachments(localImageId, url, proxy_url, width, height,
                size, filename);
    }

    public void toJson(JsonWriter writer, Attachments value_) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");

        // A null model is refused rather than written as JSON null; the message points callers to
        // nullSafe().
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }

        writer.beginObject();
        writer.name("id");
        this.stringAdapter.toJson(writer, value_.getId());
        writer.name("url");
        this.stringAdapter.toJson(writer, value_.getUrl());
        writer.name("proxy_url");
        this.stringAdapter.toJson(writer, value_.getProxy_url());
        writer.name("width");
        this.stringAdapter.toJson(writer, value_.getWidth());
        writer.name("height");
        this.stringAdapter.toJson(writer, value_.getHeight());
        writer.name("size");
        this.stringAdapter.toJson(writer, value_.getSize());
        writer.name("filename");
        this.stringAdapter.toJson(writer, value_.getFilename());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity 33 is exactly the length of the appended label.
        return new StringBuilder(33).append("GeneratedJsonAdapter(Attachments)").toString();
    }

    public AttachmentsJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");

        // No qualifier annotations are requested, so this Moshi instance's plain String adapter
        // serves every field.
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "id");
    }
}
