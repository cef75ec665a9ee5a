package com.samsung.android.game.gamehome.network.model.common;

import com.google.gson.GsonBuilder;
import com.samsung.android.game.common.network.RefreshInfo;

import java.io.Serializable;

public abstract class CommonResultHeader implements Serializable {
    public String method;
    public String func;
    public String result_code;
    public String description;
    /** When and under which locale the body was fetched; the China version's results check it before reuse. */
    public RefreshInfo refreshInfo;

    @Override
    public String toString() {
        // Serializes the runtime class, so subclass fields are printed too; null fields are left
        // out of the output.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
