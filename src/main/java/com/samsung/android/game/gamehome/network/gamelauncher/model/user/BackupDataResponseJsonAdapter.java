/*
 * Converts between JSON objects and BackupDataResponse values for Moshi, using one String adapter
 * for both fields. fromJson reads the result_code and backup_file_url keys, skips any other key
 * and throws if either value is null or absent. The typed toJson writes the same two keys in a
 * fixed order.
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

public final class BackupDataResponseJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;
    private final JsonAdapter stringAdapter;

    public BackupDataResponseJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The key order sets the indices used in fromJson: result_code is 0 and backup_file_url is
        // 1.
        this.options = JsonReader.Options.of("result_code", "backup_file_url");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "resultCode");
    }

    @Override
    public BackupDataResponse fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        String resultCode = null;
        String backupFileUrl = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // An unrecognised key is skipped along with its value, so an extra field in the
            // response does not stop parsing.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                resultCode = (String) this.stringAdapter.fromJson(reader);
                if (resultCode == null) {
                    // This is raised for an explicit "result_code": null, which is a different
                    // error from the key being absent.
                    throw Util.unexpectedNull("resultCode", "result_code", reader);
                }
            } else if (index == 1 && (backupFileUrl = (String) this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("backupFileUrl", "backup_file_url", reader);
            }
        }
        reader.endObject();
        // After endObject, a field still null was never present in the object, so missingProperty
        // is raised for it.
        if (resultCode == null) {
            throw Util.missingProperty("resultCode", "result_code", reader);
        }
        if (backupFileUrl == null) {
            throw Util.missingProperty("backupFileUrl", "backup_file_url", reader);
        }
        return new BackupDataResponse(resultCode, backupFileUrl);
    }

    // Untyped entry point of the adapter; delegates to the typed writer.
    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (BackupDataResponse) value);
    }

    public void toJson(JsonWriter writer, BackupDataResponse backupDataResponse) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null value is refused here, so writing one needs a nullSafe wrapper around this
        // adapter.
        if (backupDataResponse == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("result_code");
        this.stringAdapter.toJson(writer, backupDataResponse.getResultCode());
        writer.name("backup_file_url");
        this.stringAdapter.toJson(writer, backupDataResponse.getBackupFileUrl());
        writer.endObject();
    }

    @Override
    public String toString() {
        // The capacity of 40 is exactly the length of the appended literal.
        return new StringBuilder(40).append("GeneratedJsonAdapter(BackupDataResponse)").toString();
    }
}
