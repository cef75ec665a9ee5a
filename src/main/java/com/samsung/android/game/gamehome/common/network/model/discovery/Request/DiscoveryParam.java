/*
 * Lists the discovery request parameter names for genre, tag and recent package, each returned
 * through getName.
 */
package com.samsung.android.game.gamehome.common.network.model.discovery.Request;

public enum DiscoveryParam {
    GENRE("group_genre"),

    TAG("group_tag"),

    RECENT_PKG_NAME("group_recent_pkg_name");

    private final String name;

    DiscoveryParam(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
