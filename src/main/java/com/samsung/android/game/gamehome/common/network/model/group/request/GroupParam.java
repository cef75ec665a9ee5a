/*
 * Query keys for the group request, each constant holding the literal key string sent to the
 * server.
 */
package com.samsung.android.game.gamehome.common.network.model.group.request;

public enum GroupParam
{
    PAGE("page"),
    COUNT("count"),

    GROUP_ID("group_id"),
    GROUP_GENRE("group_genre"),
    GROUP_TAG("group_tag"),
    GROUP_RECENT_PKG_NAME("group_recent_pkg_name");

    private final String name;

    GroupParam(final String name)
    {
        this.name = name;
    }

    /**
     * Returns the wire key, not the constant name: GROUP_ID.getName() gives "group_id", while
     * name() gives "GROUP_ID".
     */
    public String getName()
    {
        return name;
    }
}
