/*
 * Game-find entry from the main response, holding a text label and an icon.
 */
package com.samsung.android.game.gamehome.common.network.model.main.response.game_find;

import java.io.Serializable;

public class GameFindItem implements Serializable
{
    public String text;
    public String icon;

    /**
     * Both fields start as "" rather than null.
     */
    public GameFindItem()
    {
        text = "";
        icon = "";
    }
}
