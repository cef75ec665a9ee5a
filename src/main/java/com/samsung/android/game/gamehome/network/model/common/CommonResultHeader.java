package com.samsung.android.game.gamehome.network.model.common;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public abstract class CommonResultHeader implements Serializable {
    public String method;
    public String func;
    public String result_code;
    public String description;

    @Override
    public String toString() {
        // Serializes the runtime class, so subclass fields are printed too; null fields are left
        // out of the output.
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
