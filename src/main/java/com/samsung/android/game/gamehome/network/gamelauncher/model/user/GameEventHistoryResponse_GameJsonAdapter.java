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
 * Reads and writes GameEventHistoryResponse.Game. All three keys must be present and non-null.
 */
public final class GameEventHistoryResponse_GameJsonAdapter extends k_2 {
    private final n_2 options;
    private final k_2 stringAdapter;

    public GameEventHistoryResponse_GameJsonAdapter(z_2 moshi) {
        e_2.f(moshi, "moshi");
        // The branch indexes in fromJson follow this name order; reorder both together.
        this.options = n_2.a("game_package_name", "game_name", "icon_url");
        // One string adapter serves all three fields, not only packageName.
        this.stringAdapter = moshi.b(String.class, EmptySet.INSTANCE, "packageName");
    }

    @Override
    public GameEventHistoryResponse.Game fromJson(o_2 reader) {
        e_2.f(reader, "reader");
        reader.b();
        String packageName = null;
        String gameName = null;
        String iconUrl = null;
        while (reader.g()) {
            int index = reader.D(this.options);
            // An index of -1 sets no field and raises no error, so unknown keys pass.
            if (index == -1) {
                reader.G();
                reader.K();
            } else if (index == 0) {
                packageName = (String) this.stringAdapter.fromJson(reader);
                if (packageName == null) {
                    throw f_2.j("packageName", "game_package_name", reader);
                }
            } else if (index == 1) {
                gameName = (String) this.stringAdapter.fromJson(reader);
                if (gameName == null) {
                    throw f_2.j("gameName", "game_name", reader);
                }
            } else if (index == 2 && (iconUrl = (String) this.stringAdapter.fromJson(reader)) == null) {
                throw f_2.j("iconUrl", "icon_url", reader);
            }
        }
        reader.e();
        // Checked in this order, so only the first missing key is reported.
        if (packageName == null) {
            throw f_2.e("packageName", "game_package_name", reader);
        }
        if (gameName == null) {
            throw f_2.e("gameName", "game_name", reader);
        }
        if (iconUrl == null) {
            throw f_2.e("iconUrl", "icon_url", reader);
        }
        return new GameEventHistoryResponse.Game(packageName, gameName, iconUrl);
    }

    // Untyped entry point of the adapter; delegates to the typed writer.
    @Override
    public void toJson(t_2 writer, Object value) {
        toJson(writer, (GameEventHistoryResponse.Game) value);
    }

    public void toJson(t_2 writer, GameEventHistoryResponse.Game game) {
        e_2.f(writer, "writer");
        if (game == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.b();
        writer.h("game_package_name");
        this.stringAdapter.toJson(writer, game.getPackageName());
        writer.h("game_name");
        this.stringAdapter.toJson(writer, game.getGameName());
        writer.h("icon_url");
        this.stringAdapter.toJson(writer, game.getIconUrl());
        writer.f();
    }

    @Override
    public String toString() {
        // 51 is the length of the text that follows; change both together.
        return StringFormat.f(51, "GeneratedJsonAdapter(GameEventHistoryResponse.Game)", "toString(...)");
    }
}
