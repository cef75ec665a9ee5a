/*
 * Stand-in for the network-accelerator SDK's JsonWriter helper (com.dalvolin.common.m.JsonWriterUtils);
 * the SDK's core is not in the tree.
 */
package com.dalvolin.common.m;

import android.util.JsonWriter;

import java.io.IOException;

public final class JsonWriterUtils {
    private JsonWriterUtils() {
    }

    /** Writes one name/value pair; a null value is written as JSON null. */
    public static void writeString(JsonWriter writer, String name, String value) throws IOException {
        writer.name(name);
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }
}
