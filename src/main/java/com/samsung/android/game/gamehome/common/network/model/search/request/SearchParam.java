/*
 * Maps each search option to the query key that SearchService sends it under.
 */
package com.samsung.android.game.gamehome.common.network.model.search.request;

public enum SearchParam {
    QUERY("query"), GAME_FROM("game_from"), GAME_SIZE("game_size"), COMPANY_FROM("company_from"), COMPANY_SIZE("company_size"),
    TAG_FROM("tag_from"), TAG_SIZE("tag_size");

    private final String name;

    SearchParam(String str) {
        this.name = str;
    }

    /**
     * Returns the wire key, such as game_size, not the constant name that name() gives.
     */
    public String getName() {
        return name;
    }
}
