/*
 * Stand-in for the network-accelerator SDK's JSON contract (com.dalvolin.common.JsonSerializable); the
 * SDK's core is not in the tree. An object that writes itself as JSON through a JsonWriter.
 */
package com.dalvolin.common;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonSerializable {
    void serialize(JsonWriter jsonWriter) throws IOException;
}
