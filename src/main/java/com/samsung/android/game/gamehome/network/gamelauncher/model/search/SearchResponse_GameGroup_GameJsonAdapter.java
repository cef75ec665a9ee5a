package com.samsung.android.game.gamehome.network.gamelauncher.model.search;

import A.StringFormat;

import Pb.e_2;

import Xa.k_2;
import Xa.n_2;
import Xa.o_2;
import Xa.t_2;
import Xa.z_2;

import Ya.f_2;

import com.samsung.android.game.gamehome.network.gamelauncher.model.Image;

import kotlin.collections.EmptySet;

/**
 * Reads and writes SearchResponse.GameGroup.Game. All four keys must be present and non-null.
 */
public final class SearchResponse_GameGroup_GameJsonAdapter extends k_2 {
    private final k_2 imageAdapter;
    private final n_2 options;
    private final k_2 stringAdapter;

    public SearchResponse_GameGroup_GameJsonAdapter(z_2 moshi) {
        e_2.f(moshi, "moshi");
        // The branch indexes in fromJson follow this name order, so reorder both together.
        this.options = n_2.a("pkg_name", "game_name", "icon_image", "company");
        // One string adapter serves pkg_name, game_name and company alike.
        this.stringAdapter = moshi.b(String.class, EmptySet.INSTANCE, "packageName");
        this.imageAdapter = moshi.b(Image.class, EmptySet.INSTANCE, "iconImage");
    }

    @Override
    public SearchResponse.GameGroup.Game fromJson(o_2 reader) {
        e_2.f(reader, "reader");
        reader.b();
        String packageName = null;
        String gameName = null;
        Image iconImage = null;
        String company = null;
        // If a key repeats, the last value read wins.
        while (reader.g()) {
            int index = reader.D(this.options);
            // An index of -1 sets no field and raises no error, so unknown keys pass.
            if (index == -1) {
                reader.G();
                reader.K();
            } else if (index == 0) {
                packageName = (String) this.stringAdapter.fromJson(reader);
                // A key present with a null value fails here. A key that never appears fails only
                // after the loop.
                if (packageName == null) {
                    throw f_2.j("packageName", "pkg_name", reader);
                }
            } else if (index == 1) {
                gameName = (String) this.stringAdapter.fromJson(reader);
                if (gameName == null) {
                    throw f_2.j("gameName", "game_name", reader);
                }
            } else if (index == 2) {
                iconImage = (Image) this.imageAdapter.fromJson(reader);
                if (iconImage == null) {
                    throw f_2.j("iconImage", "icon_image", reader);
                }
            } else if (index == 3 && (company = (String) this.stringAdapter.fromJson(reader)) == null) {
                throw f_2.j("company", "company", reader);
            }
        }
        reader.e();
        // Absent keys are checked in this order, so only the first one missing is reported.
        if (packageName == null) {
            throw f_2.e("packageName", "pkg_name", reader);
        }
        if (gameName == null) {
            throw f_2.e("gameName", "game_name", reader);
        }
        if (iconImage == null) {
            throw f_2.e("iconImage", "icon_image", reader);
        }
        if (company == null) {
            throw f_2.e("company", "company", reader);
        }
        return new SearchResponse.GameGroup.Game(packageName, gameName, iconImage, company);
    }

    // Untyped entry point of the adapter; delegates to the typed writer.
    @Override
    public void toJson(t_2 writer, Object value) {
        toJson(writer, (SearchResponse.GameGroup.Game) value);
    }

    public void toJson(t_2 writer, SearchResponse.GameGroup.Game game) {
        e_2.f(writer, "writer");
        if (game == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        // All four keys are written every time, in this fixed order.
        writer.b();
        writer.h("pkg_name");
        this.stringAdapter.toJson(writer, game.getPackageName());
        writer.h("game_name");
        this.stringAdapter.toJson(writer, game.getGameName());
        writer.h("icon_image");
        this.imageAdapter.toJson(writer, game.getIconImage());
        writer.h("company");
        this.stringAdapter.toJson(writer, game.getCompany());
        writer.f();
    }

    @Override
    public String toString() {
        // 51 is the length of the text that follows; change both together.
        return StringFormat.f(51, "GeneratedJsonAdapter(SearchResponse.GameGroup.Game)", "toString(...)");
    }
}
