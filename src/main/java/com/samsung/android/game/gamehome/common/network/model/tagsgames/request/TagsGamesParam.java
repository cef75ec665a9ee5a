/*
 * Maps each tag-games option to its query key; getName returns that key, not the constant name.
 */
package com.samsung.android.game.gamehome.common.network.model.tagsgames.request;

public enum TagsGamesParam {
    TAGS("tag"), FROM("from"), SIZE("size"), FREE_YN("free_yn");

    private final String name;

    TagsGamesParam(String str) {
        this.name = str;
    }

    public String getName() {
        return name;
    }
}
