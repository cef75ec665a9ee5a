package com.samsung.android.game.gamehome.network.gamelauncher.model.user;

import A.StringFormat;

import Pb.e_2;

import Xa.k_2;
import Xa.n_2;
import Xa.o_2;
import Xa.t_2;
import Xa.z_2;

import Ya.f_2;

import kotlin.collections.EmptySet;

/**
 * Reads and writes BackupDataResponse. result_code and backup_file_url are both required and
 * non-null.
 */
public final class BackupDataResponseJsonAdapter extends k_2 {
    private final n_2 options;
    private final k_2 stringAdapter;

    public BackupDataResponseJsonAdapter(z_2 moshi) {
        e_2.f(moshi, "moshi");
        this.options = n_2.a("result_code", "backup_file_url");
        // This one string adapter serves both fields, not only resultCode.
        this.stringAdapter = moshi.b(String.class, EmptySet.INSTANCE, "resultCode");
    }

    @Override
    public BackupDataResponse fromJson(o_2 reader) {
        e_2.f(reader, "reader");
        reader.b();
        String resultCode = null;
        String backupFileUrl = null;
        while (reader.g()) {
            int index = reader.D(this.options);
            // An index of -1 sets no field and raises no error, so unknown keys are passed over.
            if (index == -1) {
                reader.G();
                reader.K();
            } else if (index == 0) {
                resultCode = (String) this.stringAdapter.fromJson(reader);
                if (resultCode == null) {
                    throw f_2.j("resultCode", "result_code", reader);
                }
            } else if (index == 1 && (backupFileUrl = (String) this.stringAdapter.fromJson(reader)) == null) {
                throw f_2.j("backupFileUrl", "backup_file_url", reader);
            }
        }
        reader.e();
        // With both keys absent, the error names result_code, because it is checked first.
        if (resultCode == null) {
            throw f_2.e("resultCode", "result_code", reader);
        }
        if (backupFileUrl == null) {
            throw f_2.e("backupFileUrl", "backup_file_url", reader);
        }
        return new BackupDataResponse(resultCode, backupFileUrl);
    }

    // Untyped entry point of the adapter; delegates to the typed writer.
    @Override
    public void toJson(t_2 writer, Object value) {
        toJson(writer, (BackupDataResponse) value);
    }

    public void toJson(t_2 writer, BackupDataResponse backupDataResponse) {
        e_2.f(writer, "writer");
        if (backupDataResponse == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.b();
        writer.h("result_code");
        this.stringAdapter.toJson(writer, backupDataResponse.getResultCode());
        writer.h("backup_file_url");
        this.stringAdapter.toJson(writer, backupDataResponse.getBackupFileUrl());
        writer.f();
    }

    @Override
    public String toString() {
        // 40 is the length of the text that follows; change both together.
        return StringFormat.f(40, "GeneratedJsonAdapter(BackupDataResponse)", "toString(...)");
    }
}
