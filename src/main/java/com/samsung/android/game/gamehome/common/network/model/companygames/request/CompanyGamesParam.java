/*
 * Lists the query parameter names used by the company games request, each constant returning its
 * wire name through getName.
 */
package com.samsung.android.game.gamehome.common.network.model.companygames.request;

public enum CompanyGamesParam {
    COMPANY("company"),
    FROM("from"),
    SIZE("size");

    private final String name;

    CompanyGamesParam(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
