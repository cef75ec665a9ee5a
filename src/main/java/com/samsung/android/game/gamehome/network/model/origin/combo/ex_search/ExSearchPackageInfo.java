/*
 * One package entry with its name and a use flag, both kept as strings, printable as indented
 * JSON.
 */
package com.samsung.android.game.gamehome.network.model.origin.combo.ex_search;

import com.google.gson.GsonBuilder;

import java.io.Serializable;

public class ExSearchPackageInfo implements Serializable {
    public String pkg_name; // "com.aa.aa"
    public String use_yn; // "Y"
    @Override
    public String toString() {
        return new GsonBuilder().setPrettyPrinting().create().toJson(this);
    }
}
